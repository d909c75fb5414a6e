/*
 * Stands between a presenter and its MessagesView instances. Each method wraps its arguments in a
 * command, records it in the shared mViewCommands queue, then forwards the call to every attached
 * view. The inner command classes keep those arguments so MvpViewState can replay queued commands
 * onto a view when it attaches. Every command uses AddToEndSingleStrategy, so the queue holds at
 * most one command of each class.
 */
package com.galvatro.main.galvatro.ui.fragment.messages

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

/**
 * Implements MessagesView itself, so a presenter can call it exactly like a real view; mViews and
 * mViewCommands come from MvpViewState.
 */
class `MessagesView$$State` : MvpViewState<MessagesView>(), MessagesView {
    override fun showStub(show: Boolean) {
        val command = ShowStubCommand(show)
        // Recording happens before the attachment check, so a call made while no view is attached
        // is still queued. Example: showStub(true) then showStub(false) while detached leaves only
        // ShowStubCommand(false), and the returning view gets one showStub(false).
        mViewCommands.beforeApply(command)
        // With no attached views the method returns here, skipping both delivery and afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showStub(show)
        }
        // afterApply is reached only after at least one view received the call, letting the
        // strategy adjust the queue after delivery.
        mViewCommands.afterApply(command)
    }

    override fun showLoading(show: Boolean) {
        // Same record-then-deliver sequence as showStub; a later showLoading replaces the earlier
        // queued one whatever its show value.
        val command = ShowLoadingCommand(show)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showLoading(show)
        }
        mViewCommands.afterApply(command)
    }

    override fun openBottomDialog(userId: Int, relationId: Int) {
        // Both ids are kept in the command, so the queued dialog request is reapplied with the
        // same userId and relationId to each view that attaches while it stays queued.
        val command = OpenBottomDialogCommand(userId, relationId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.openBottomDialog(userId, relationId)
        }
        mViewCommands.afterApply(command)
    }

    override fun hideSwipeToRefresh() {
        // A command with no arguments: queued instances differ only by class, so repeated calls
        // collapse into one queued entry.
        val command = HideSwipeToRefreshCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.hideSwipeToRefresh()
        }
        mViewCommands.afterApply(command)
    }

    override fun setAdapter(adapter: RendererRecyclerViewAdapter) {
        // The command keeps a reference to the adapter for as long as it stays queued.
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
        // The command stores the data list reference as passed, without copying it.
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

    override fun showLoadMore() {
        // ShowLoadMoreCommand and HideLoadMoreCommand are separate classes, so queuing one does
        // not remove the other; both can sit in the queue and replay in the order they were added.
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
        // The message text is kept, so a reattached view shows the last queued message again.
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
     * The tag passed to ViewCommand matches the forwarded method name; apply is what the queue
     * calls when replaying onto a newly attached view.
     */
    inner class ManageFullProgressCommand constructor(val show: Boolean) : ViewCommand<MessagesView>(
        "manageFullProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MessagesView) {
            view.manageFullProgress(show)
        }
    }

    inner class ShowMessageCommand constructor(val message: CharSequence) : ViewCommand<MessagesView>(
        "showMessage", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MessagesView) {
            view.showMessage(message)
        }
    }

    inner class HideFullScreenProgressCommand : ViewCommand<MessagesView>(
        "hideFullScreenProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MessagesView) {
            view.hideFullScreenProgress()
        }
    }

    inner class HideLoadMoreCommand : ViewCommand<MessagesView>(
        "hideLoadMore", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MessagesView) {
            view.hideLoadMore()
        }
    }

    inner class ShowLoadMoreCommand : ViewCommand<MessagesView>(
        "showLoadMore", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MessagesView) {
            view.showLoadMore()
        }
    }

    inner class BuildAdapterCommand constructor(val data: List<ViewModel>) : ViewCommand<MessagesView>(
        "buildAdapter", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MessagesView) {
            view.buildAdapter(data)
        }
    }

    inner class SetAdapterCommand constructor(val adapter: RendererRecyclerViewAdapter) : ViewCommand<MessagesView>(
        "setAdapter", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MessagesView) {
            view.setAdapter(adapter)
        }
    }

    inner class HideSwipeToRefreshCommand : ViewCommand<MessagesView>(
        "hideSwipeToRefresh", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MessagesView) {
            view.hideSwipeToRefresh()
        }
    }

    inner class OpenBottomDialogCommand constructor(val userId: Int, val relationId: Int) : ViewCommand<MessagesView>(
        "openBottomDialog", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MessagesView) {
            view.openBottomDialog(userId, relationId)
        }
    }

    inner class ShowLoadingCommand constructor(val show: Boolean) : ViewCommand<MessagesView>(
        "showLoading", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MessagesView) {
            view.showLoading(show)
        }
    }

    /**
     * Declared inner like the other commands, so each instance holds a reference to this view
     * state.
     */
    inner class ShowStubCommand constructor(val show: Boolean) : ViewCommand<MessagesView>(
        "showStub", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MessagesView) {
            view.showStub(show)
        }
    }
}
