/*
 * Routes every CommentsView call through Moxy's view state. Each method wraps its arguments in a
 * command object, lets the command queue apply that command's strategy, forwards the call to every
 * attached view, and then notifies the queue again. The nested command classes carry the arguments
 * and repeat the call through apply when the queue replays stored commands to a view that attaches
 * later. Every command except ShowMessageCommand uses SkipStrategy and is never stored, so the
 * latest message is the only thing that survives while no view is attached.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.comments

import android.content.Intent
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

// Moxy looks this class up by its generated name
class `CommentsView$$State` : MvpViewState<CommentsView>(), CommentsView {

    /**
     * The pattern here repeats in every method below: the command is built before any view is
     * checked, so the queue sees it even when nothing is attached.
     */
    override fun clearInput() {
        val command = ClearInputCommand()
        // beforeApply runs the command's strategy against the stored queue; under SkipStrategy it
        // stores nothing.
        mViewCommands.beforeApply(command)
        // With no attached view the method returns before afterApply, so a skipped command like
        // this one is lost instead of being delivered later.
        if (mViews == null || mViews.isEmpty()) return
        // Attached views get the call directly; apply on the command is not used on this path.
        for (view in mViews) {
            view.clearInput()
        }
        // afterApply lets the strategy act once delivery is done; SkipStrategy does nothing at
        // this step.
        mViewCommands.afterApply(command)
    }

    /**
     * Both the comment id and the user name are captured in the command, so any replay would
     * target the same comment and name.
     */
    override fun addReplyToInput(commentId: String, userName: String) {
        val command = AddReplyToInputCommand(commentId, userName)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.addReplyToInput(commentId, userName)
        }
        mViewCommands.afterApply(command)
    }

    override fun showComplainDialog(idPost: String, idUser: Int) {
        val command = ShowComplainDialogCommand(idPost, idUser)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showComplainDialog(idPost, idUser)
        }
        mViewCommands.afterApply(command)
    }

    override fun showImage(contentUrl: String) {
        val command = ShowImageCommand(contentUrl)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showImage(contentUrl)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * browserIntent may be null; it is stored and forwarded unchanged, with no check in this
     * class.
     */
    override fun openLink(browserIntent: Intent?) {
        val command = OpenLinkCommand(browserIntent)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.openLink(browserIntent)
        }
        mViewCommands.afterApply(command)
    }

    override fun showVideo(youtubeId: String) {
        val command = ShowVideoCommand(youtubeId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showVideo(youtubeId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSaveContentDialog(contentUrl: String) {
        val command = ShowSaveContentDialogCommand(contentUrl)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showSaveContentDialog(contentUrl)
        }
        mViewCommands.afterApply(command)
    }

    override fun showRemoveDialog(commentId: String) {
        val command = ShowRemoveDialogCommand(commentId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showRemoveDialog(commentId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Example: show=true and then show=false sent while no view is attached deliver neither value,
     * because both commands are skipped and the method returns early.
     */
    override fun manageSendingProgress(show: Boolean) {
        val command = ManageSendingProgressCommand(show)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.manageSendingProgress(show)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The same adapter reference, possibly null, goes to each attached view, so several attached
     * views would share one adapter object.
     */
    override fun setAdapter(adapter: RendererRecyclerViewAdapter?) {
        val command = SetAdapterCommand(adapter)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.setAdapter(adapter)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * data may be null or empty; nothing is checked here, and the command keeps the list reference
     * exactly as passed.
     */
    override fun buildAdapter(data: List<ViewModel>?) {
        val command = BuildAdapterCommand(data)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.buildAdapter(data)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLoadMore() {
        val command = ShowLoadMoreCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showLoadMore()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideLoadMore() {
        val command = HideLoadMoreCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.hideLoadMore()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideFullScreenProgress() {
        val command = HideFullScreenProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.hideFullScreenProgress()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the other methods, this command is kept by beforeApply, so it still reaches a view
     * that attaches after the early return below.
     */
    override fun showMessage(message: CharSequence?) {
        val command = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)
        // Example: showMessage with A and then with B while no view is attached leaves only the B
        // command queued, since AddToEndSingleStrategy removes the earlier ShowMessageCommand
        // before appending; a view attaching later is shown B only.
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showMessage(message)
        }
        mViewCommands.afterApply(command)
    }

    override fun manageFullProgress(show: Boolean) {
        val command = ManageFullProgressCommand(show)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.manageFullProgress(show)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The string passed to ViewCommand is the command's tag; SkipStrategy ignores it, while
     * tag-based Moxy strategies match commands by it.
     */
    class ManageFullProgressCommand(val show: Boolean) : ViewCommand<CommentsView>("manageFullProgress", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.manageFullProgress(show)
        }
    }

    /**
     * AddToEndSingleStrategy does nothing in afterApply, so this command stays queued and its
     * apply can run again on each later reattach, not just once.
     */
    class ShowMessageCommand(val message: CharSequence?) : ViewCommand<CommentsView>("showMessage", AddToEndSingleStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.showMessage(message)
        }
    }

    /**
     * No-argument commands still need their own class, because the queue and its strategies work
     * on command objects and compare them by class.
     */
    class HideFullScreenProgressCommand() : ViewCommand<CommentsView>("hideFullScreenProgress", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.hideFullScreenProgress()
        }
    }

    class HideLoadMoreCommand() : ViewCommand<CommentsView>("hideLoadMore", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.hideLoadMore()
        }
    }

    class ShowLoadMoreCommand() : ViewCommand<CommentsView>("showLoadMore", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.showLoadMore()
        }
    }

    /**
     * Holds the list reference rather than a copy, so later changes to that list would be visible
     * through this command.
     */
    class BuildAdapterCommand(val data: List<ViewModel>?) : ViewCommand<CommentsView>("buildAdapter", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.buildAdapter(data)
        }
    }

    /**
     * The adapter may be null; apply forwards it without any check.
     */
    class SetAdapterCommand(val adapter: RendererRecyclerViewAdapter?) : ViewCommand<CommentsView>("setAdapter", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.setAdapter(adapter)
        }
    }

    class ManageSendingProgressCommand(val show: Boolean) : ViewCommand<CommentsView>("manageSendingProgress", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.manageSendingProgress(show)
        }
    }

    class ShowRemoveDialogCommand(val commentId: String) : ViewCommand<CommentsView>("showRemoveDialog", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.showRemoveDialog(commentId)
        }
    }

    class ShowSaveContentDialogCommand(val contentUrl: String) : ViewCommand<CommentsView>("showSaveContentDialog", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.showSaveContentDialog(contentUrl)
        }
    }

    /**
     * The id is passed on as received; nothing here checks its format.
     */
    class ShowVideoCommand(val youtubeId: String) : ViewCommand<CommentsView>("showVideo", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.showVideo(youtubeId)
        }
    }

    /**
     * The Intent is held unchanged; this class only passes it on and never starts it itself.
     */
    class OpenLinkCommand(val browserIntent: Intent?) : ViewCommand<CommentsView>("openLink", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.openLink(browserIntent)
        }
    }

    class ShowImageCommand(val contentUrl: String) : ViewCommand<CommentsView>("showImage", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.showImage(contentUrl)
        }
    }

    /**
     * The fields follow the order of the CommentsView method's parameters, so apply passes idPost
     * and idUser in the same positions.
     */
    class ShowComplainDialogCommand(val idPost: String, val idUser: Int) : ViewCommand<CommentsView>("showComplainDialog", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.showComplainDialog(idPost, idUser)
        }
    }

    /**
     * Keeps the pair as given, so an empty user name or comment id is forwarded unchanged.
     */
    class AddReplyToInputCommand(val commentId: String, val userName: String) : ViewCommand<CommentsView>("addReplyToInput", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.addReplyToInput(commentId, userName)
        }
    }

    /**
     * Like the other skipped commands, this one is never stored, so it only acts through the
     * direct call in clearInput while a view is attached.
     */
    class ClearInputCommand() : ViewCommand<CommentsView>("clearInput", SkipStrategy::class.java){
        override fun apply(view: CommentsView) {
            view.clearInput()
        }
    }
}
