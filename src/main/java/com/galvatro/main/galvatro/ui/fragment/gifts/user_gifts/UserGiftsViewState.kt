/*
 * Stands between the presenter and its views. Each view method builds a command, records it in
 * mViewCommands, and then calls the same method on every attached view. Because recording comes
 * first, a view that attaches later can be brought up to date by replaying the stored commands.
 * Under AddToEndSingleStrategy, a new command of a given type replaces the older one and moves to
 * the end. All eight methods follow the same record, check, forward, finish order.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

class `UserGiftsView$$State` : MvpViewState<UserGiftsView>(), UserGiftsView {
    /**
     * The command keeps the list, so apply can pass it to a view that attaches after the call.
     */
    inner class UpdateDataCommand(val giftPacks: List<BaseViewModel>) : ViewCommand<UserGiftsView>(
        "updateData",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: UserGiftsView?) {
            // apply is how a stored command reaches a view during replay, and the !! expects that
            // view to be non-null.
            view!!.updateData(giftPacks)
        }
    }

    override fun updateData(giftPacks: List<BaseViewModel>) {
        val command = UpdateDataCommand(giftPacks)
        // The command is recorded before the empty check, so it is stored even when no view is
        // attached.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        // Attached views are called directly here rather than through the command's apply.
        for (view in mViews) {
            view!!.updateData(giftPacks)
        }
        // afterApply runs only when at least one view was attached and updated.
        mViewCommands.afterApply(command)
    }

    inner class SetAdapterCommand(val adapter: RendererRecyclerViewAdapter) : ViewCommand<UserGiftsView>(
        "setAdapter",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: UserGiftsView?) {
            view!!.setAdapter(adapter)
        }
    }

    override fun setAdapter(adapter: RendererRecyclerViewAdapter) {
        val command = SetAdapterCommand(adapter)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view!!.setAdapter(adapter)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The data here is typed with the adapter library's ViewModel, unlike the BaseViewModel list
     * that updateData takes.
     */
    inner class BuildAdapterCommand(val data: List<ViewModel>) : ViewCommand<UserGiftsView>(
        "buildAdapter",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: UserGiftsView?) {
            view!!.buildAdapter(data)
        }
    }

    override fun buildAdapter(data: List<ViewModel>) {
        val command = BuildAdapterCommand(data)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view!!.buildAdapter(data)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This command carries no data, so a replay just repeats the call. ShowLoadMoreCommand and
     * HideLoadMoreCommand are different types, so one stored call of each can remain.
     */
    inner class ShowLoadMoreCommand : ViewCommand<UserGiftsView>("showLoadMore", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserGiftsView?) {
            view!!.showLoadMore()
        }
    }

    override fun showLoadMore() {
        val command = ShowLoadMoreCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view!!.showLoadMore()
        }
        mViewCommands.afterApply(command)
    }

    inner class HideLoadMoreCommand : ViewCommand<UserGiftsView>("hideLoadMore", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserGiftsView?) {
            view!!.hideLoadMore()
        }
    }

    override fun hideLoadMore() {
        val command = HideLoadMoreCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view!!.hideLoadMore()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This command is stored separately from manageFullProgress, so a replay can apply both, in
     * the order they were last called.
     */
    inner class HideFullScreenProgressCommand : ViewCommand<UserGiftsView>(
        "hideFullScreenProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: UserGiftsView?) {
            view!!.hideFullScreenProgress()
        }
    }

    override fun hideFullScreenProgress() {
        val command = HideFullScreenProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view!!.hideFullScreenProgress()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The message is kept, so a view that attaches later is shown it again on replay.
     */
    inner class ShowMessageCommand(val message: CharSequence) : ViewCommand<UserGiftsView>(
        "showMessage",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: UserGiftsView?) {
            view!!.showMessage(message)
        }
    }

    override fun showMessage(message: CharSequence) {
        val command = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view!!.showMessage(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Only the latest show flag is kept, so a view attaching after a finished load replays
     * manageFullProgress(false).
     */
    inner class ManageFullProgressCommand(val show: Boolean) : ViewCommand<UserGiftsView>(
        "manageFullProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: UserGiftsView?) {
            view!!.manageFullProgress(show)
        }
    }

    override fun manageFullProgress(show: Boolean) {
        val command = ManageFullProgressCommand(show)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view!!.manageFullProgress(show)
        }
        mViewCommands.afterApply(command)
    }
}
