/*
 * Records each call made to the gift catalog view as a command object and forwards it to every
 * attached view. Each method wraps its arguments in a matching inner command and passes it to
 * mViewCommands.beforeApply so the queue can hold it. It then calls the same method on each view
 * in mViews and finally calls afterApply. The command queue and mViews are state inherited from
 * MvpViewState and shared by all methods here. Every command is tagged with its method name and
 * uses AddToEndSingleStrategy, so a later call of the same method displaces the earlier one in the
 * queue.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalog

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.galvatro.main.galvatro.ui.fragment.gifts.catalog.viewmodel.GiftSwipeCollectionViewModel
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

class `GiftCatalogView$$State` : MvpViewState<GiftCatalogView>(), GiftCatalogView {

    /**
     * The command is queued before the view check so the call is kept even when no view is
     * attached. The early return then skips both the forwarding and afterApply, which leaves the
     * command in the queue for a view that attaches later.
     */
    override fun setAdapter(adapter: RendererRecyclerViewAdapter?) {
        val command = SetAdapterCommand(adapter)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // mViews cannot be null here because of the check above, and every attached view gets the
        // same adapter reference.
        for (view: GiftCatalogView in mViews!!) {
            view.setAdapter(adapter)
        }

        mViewCommands.afterApply(command)
    }

    override fun buildAdapter(items: MutableList<out ViewModel>?) {
        val command = BuildAdapterCommand(items)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: GiftCatalogView in mViews!!) {
            view.buildAdapter(items)
        }

        mViewCommands.afterApply(command)
    }

    override fun showLoadMore() {
        val command = ShowLoadMoreCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: GiftCatalogView in mViews!!) {
            view.showLoadMore()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideLoadMore() {
        val command = HideLoadMoreCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: GiftCatalogView in mViews!!) {
            view.hideLoadMore()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideFullScreenProgress() {
        val command = HideFullScreenProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: GiftCatalogView in mViews!!) {
            view.hideFullScreenProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun showMessage(message: CharSequence?) {
        val command = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: GiftCatalogView in mViews!!) {
            view.showMessage(message)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Only the show flag is stored, so after a replay the view takes whichever visibility the
     * latest call asked for.
     */
    override fun manageFullProgress(show: Boolean) {
        val command = ManageFullProgressCommand(show)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: GiftCatalogView in mViews!!) {
            view.manageFullProgress(show)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The command stores the list reference as passed in, so a replay hands the view that same
     * list object.
     */
    override fun updateData(giftPacks: List<GiftSwipeCollectionViewModel>) {
        val command = UpdateDataCommand(giftPacks)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: GiftCatalogView in mViews!!) {
            view.updateData(giftPacks)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each inner command keeps the arguments of one call, and its apply repeats that call on the
     * given view. The string is the tag that names the command in the queue.
     */
    inner class SetAdapterCommand(
        val adapter: RendererRecyclerViewAdapter?
    ): ViewCommand<GiftCatalogView>("setAdapter", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GiftCatalogView?) {
            view!!.setAdapter(adapter)
        }
    }

    inner class BuildAdapterCommand(
        val data: MutableList<out ViewModel>?
    ): ViewCommand<GiftCatalogView>("buildAdapter", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GiftCatalogView?) {
            view!!.buildAdapter(data)
        }
    }

    /**
     * Commands without arguments carry no state, so their class alone tells the queue which
     * earlier call a new one replaces.
     */
    inner class ShowLoadMoreCommand: ViewCommand<GiftCatalogView>("showLoadMore", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GiftCatalogView?) {
            view!!.showLoadMore()
        }
    }

    inner class HideLoadMoreCommand: ViewCommand<GiftCatalogView>("hideLoadMore", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GiftCatalogView?) {
            view!!.hideLoadMore()
        }
    }

    inner class HideFullScreenProgressCommand: ViewCommand<GiftCatalogView>("hideFullScreenProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GiftCatalogView?) {
            view!!.hideFullScreenProgress()
        }
    }

    inner class ShowMessageCommand(
        val message: CharSequence?
    ): ViewCommand<GiftCatalogView>("showMessage", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GiftCatalogView?) {
            view!!.showMessage(message)
        }
    }

    inner class ManageFullProgressCommand(
        val show: Boolean
    ): ViewCommand<GiftCatalogView>("manageFullProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GiftCatalogView?) {
            view!!.manageFullProgress(show)
        }
    }

    inner class UpdateDataCommand(
        val giftPacks: List<GiftSwipeCollectionViewModel>
    ): ViewCommand<GiftCatalogView>("updateData", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GiftCatalogView?) {
            view!!.updateData(giftPacks)
        }
    }
}
