/*
 * Records each RegionsSearchView call as a command in mViewCommands and forwards it to every
 * attached view, so a view attached later can be brought up to date. Every override keeps the same
 * order: build the command, pass it to beforeApply, return early when no view is attached, call
 * each view, then call afterApply. The inner command classes hold the call's arguments and repeat
 * the same call in apply. Each command is tagged with its method name and AddToEndSingleStrategy,
 * which keeps only the newest command per tag.
 */
package com.galvatro.main.galvatro.ui.fragment.regions

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

class `RegionsSearchView$$State` : MvpViewState<RegionsSearchView>(), RegionsSearchView {
    override fun setToolbar() {
        val command = SetToolbarCommand()
        // beforeApply runs ahead of the view check, so the command is queued even when nothing is
        // attached.
        mViewCommands.beforeApply(command)

        // With no views attached, this return also skips afterApply; the queued command is all
        // that remains of the call.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setToolbar()
        }

        mViewCommands.afterApply(command)
    }

    override fun setAdapter(adapter: RendererRecyclerViewAdapter) {
        // The command holds this adapter instance itself, so a replay gives the same object to a
        // newly attached view.
        val command = SetAdapterCommand(adapter)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setAdapter(adapter)
        }

        mViewCommands.afterApply(command)
    }

    override fun buildAdapter(data: List<ViewModel>) {
        // The list reference is stored without a copy, so if the caller changes the list later, a
        // replayed buildAdapter sees the changed contents.
        val command = BuildAdapterCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.buildAdapter(data)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * showLoadMore and hideLoadMore have different tags, so both stay queued and their order
     * decides the outcome: show then hide leaves [show, hide], which replays as hidden; another
     * show moves show to the end, which replays as shown.
     */
    override fun showLoadMore() {
        val command = ShowLoadMoreCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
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

        for (view in mViews) {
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

        for (view in mViews) {
            view.hideFullScreenProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun showMessage(message: CharSequence) {
        val command = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showMessage(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun manageFullProgress(show: Boolean) {
        // Both values share one tag, so manageFullProgress(true) followed by
        // manageFullProgress(false) leaves only the false command in the queue.
        val command = ManageFullProgressCommand(show)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.manageFullProgress(show)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The strategy compares these tag strings, so two commands given the same tag would replace
     * each other in the queue.
     */
    inner class SetToolbarCommand : ViewCommand<RegionsSearchView>("setToolbar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegionsSearchView) {

            view.setToolbar()
        }
    }

    inner class SetAdapterCommand(val adapter: RendererRecyclerViewAdapter) : ViewCommand<RegionsSearchView>("setAdapter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegionsSearchView) {

            view.setAdapter(adapter)
        }
    }

    inner class BuildAdapterCommand(val data: List<ViewModel>) : ViewCommand<RegionsSearchView>("buildAdapter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegionsSearchView) {

            view.buildAdapter(data)
        }
    }

    inner class ShowLoadMoreCommand : ViewCommand<RegionsSearchView>("showLoadMore", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegionsSearchView) {

            view.showLoadMore()
        }
    }

    inner class HideLoadMoreCommand : ViewCommand<RegionsSearchView>("hideLoadMore", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegionsSearchView) {

            view.hideLoadMore()
        }
    }

    inner class HideFullScreenProgressCommand : ViewCommand<RegionsSearchView>("hideFullScreenProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegionsSearchView) {

            view.hideFullScreenProgress()
        }
    }

    inner class ShowMessageCommand(val message: CharSequence) : ViewCommand<RegionsSearchView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegionsSearchView) {

            view.showMessage(message)
        }
    }

    inner class ManageFullProgressCommand(val show: Boolean) : ViewCommand<RegionsSearchView>("manageFullProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: RegionsSearchView) {

            view.manageFullProgress(show)
        }
    }
}
