/*
 * Records and forwards every UserLikeProfileView call for a presenter. Each override wraps its
 * arguments in a command object and passes it to the command queue's beforeApply. Then, if any
 * view is attached, it calls the same method on each attached view and passes the command to
 * afterApply. Commands using AddToEndSingleStrategy stay queued, so a view attaching later gets
 * the latest loading, stub, adapter, load-more, message and progress state replayed. Commands
 * using SkipStrategy are never stored, so dialogs, media and link opening happen only for views
 * attached at call time.
 */
package com.galvatro.main.galvatro.ui.fragment.profile.like

import android.content.Intent
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page.StreamModeEnum
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

/**
 * For the seven methods declared in UserLikeProfileView, each command's strategy matches that
 * method's annotation there; the seven BaseAdapterView calls all use AddToEndSingleStrategy.
 */
class `UserLikeProfileView$$State`: MvpViewState<UserLikeProfileView>(), UserLikeProfileView {
    override fun showComplainDialog(idPost: String, idUser: Int) {
        val command: ViewCommand<UserLikeProfileView> = ShowComplainDialogCommand(idPost,idUser)
        // beforeApply runs before the attached-view check, so an AddToEndSingleStrategy command is
        // stored even when no view is attached, while a SkipStrategy command is not stored and the
        // call is lost if no view is present.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so a strategy's after-delivery step runs only when at
        // least one view actually received the call.
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showComplainDialog(idPost, idUser)
        }
        mViewCommands.afterApply(command)
    }

    override fun showImage(contentUrl: String) {
        val command: ViewCommand<UserLikeProfileView> = ShowImageCommand(contentUrl)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showImage(contentUrl)
        }
        mViewCommands.afterApply(command)
    }

    override fun openLink(browserIntent: Intent) {
        val command: ViewCommand<UserLikeProfileView> = OpenLinkCommand(browserIntent)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.openLink(browserIntent)
        }
        mViewCommands.afterApply(command)
    }

    override fun showVideo(youtubeId: String) {
        val command: ViewCommand<UserLikeProfileView> = ShowVideoCommand(youtubeId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showVideo(youtubeId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showStub(streamMode: StreamModeEnum) {
        val command: ViewCommand<UserLikeProfileView> = ShowStubCommand(streamMode)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showStub(streamMode)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSaveContentDialog(contentUrl: String) {
        val command: ViewCommand<UserLikeProfileView> = ShowSaveContentDialogCommand(contentUrl)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showSaveContentDialog(contentUrl)
        }
        mViewCommands.afterApply(command)
    }

    override fun manageLoading(show: Boolean) {
        // Example: manageLoading(true) followed by manageLoading(false) while no view is attached
        // leaves only the false command queued, because AddToEndSingleStrategy drops an earlier
        // pending command of the same type; a view attaching afterwards gets exactly one call,
        // manageLoading(false).
        val command: ViewCommand<UserLikeProfileView> = ManageLoadingCommand(show)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.manageLoading(show)
        }
        mViewCommands.afterApply(command)
    }

    override fun setAdapter(adapter: RendererRecyclerViewAdapter) {
        // The command holds the adapter instance itself, so a view attaching later receives that
        // same adapter object rather than a new one.
        val command: ViewCommand<UserLikeProfileView> = SetAdapterCommand(adapter)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.setAdapter(adapter)
        }
        mViewCommands.afterApply(command)
    }

    override fun buildAdapter(data: List<ViewModel>?) {
        // data may be null; a null list is queued and replayed as null.
        val command: ViewCommand<UserLikeProfileView> = BuildAdapterCommand(data)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.buildAdapter(data)
        }
        mViewCommands.afterApply(command)
    }

    override fun showLoadMore() {
        // ShowLoadMoreCommand and HideLoadMoreCommand are different types, so neither replaces the
        // other: showLoadMore then hideLoadMore while detached keeps both, and a new view gets
        // show and then hide, in that order.
        val command: ViewCommand<UserLikeProfileView> = ShowLoadMoreCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showLoadMore()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideLoadMore() {
        val command: ViewCommand<UserLikeProfileView> = HideLoadMoreCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.hideLoadMore()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideFullScreenProgress() {
        val command: ViewCommand<UserLikeProfileView> = HideFullScreenProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.hideFullScreenProgress()
        }
        mViewCommands.afterApply(command)
    }

    override fun showMessage(message: CharSequence) {
        // Queued under AddToEndSingleStrategy, so a newly attached view is shown the latest
        // message again.
        val command: ViewCommand<UserLikeProfileView> = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showMessage(message)
        }
        mViewCommands.afterApply(command)
    }

    override fun manageFullProgress(show: Boolean) {
        val command: ViewCommand<UserLikeProfileView> = ManageFullProgressCommand(show)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.manageFullProgress(show)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command keeps the arguments of one call, and its apply repeats that call on the given
     * view; the string names the method, and the strategy class tells the queue whether to keep
     * the command.
     */
    inner class ManageFullProgressCommand(val show: Boolean) :
        ViewCommand<UserLikeProfileView>("manageFullProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.manageFullProgress(show)
        }
    }

    inner class ShowMessageCommand(val message: CharSequence) :
        ViewCommand<UserLikeProfileView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.showMessage(message)
        }
    }

    inner class HideFullScreenProgressCommand :
        ViewCommand<UserLikeProfileView>(
            "hideFullScreenProgress",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: UserLikeProfileView) {
            view.hideFullScreenProgress()
        }
    }

    inner class HideLoadMoreCommand :
        ViewCommand<UserLikeProfileView>("hideLoadMore", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.hideLoadMore()
        }
    }

    inner class ShowLoadMoreCommand :
        ViewCommand<UserLikeProfileView>("showLoadMore", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.showLoadMore()
        }
    }

    inner class BuildAdapterCommand(val data: List<ViewModel>?) :
        ViewCommand<UserLikeProfileView>("buildAdapter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.buildAdapter(data)
        }
    }

    inner class SetAdapterCommand(val adapter: RendererRecyclerViewAdapter) :
        ViewCommand<UserLikeProfileView>("setAdapter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.setAdapter(adapter)
        }
    }

    inner class ManageLoadingCommand(val show: Boolean) :
        ViewCommand<UserLikeProfileView>("manageLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.manageLoading(show)
        }
    }

    /**
     * Under SkipStrategy this dialog is never queued, so it reaches only views attached when
     * showSaveContentDialog is called.
     */
    inner class ShowSaveContentDialogCommand(val contentUrl: String) :
        ViewCommand<UserLikeProfileView>("showSaveContentDialog", SkipStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.showSaveContentDialog(contentUrl)
        }
    }

    /**
     * Unlike the dialog, media and link commands around it, this one is queued, so a view
     * attaching later gets the stub for the last StreamModeEnum passed.
     */
    inner class ShowStubCommand(val streamMode: StreamModeEnum) :
        ViewCommand<UserLikeProfileView>("showStub", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.showStub(streamMode)
        }
    }

    inner class ShowVideoCommand(val youtubeId: String) :
        ViewCommand<UserLikeProfileView>("showVideo", SkipStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.showVideo(youtubeId)
        }
    }

    /**
     * The Intent goes to each attached view unchanged and, under SkipStrategy, is not held in the
     * queue.
     */
    inner class OpenLinkCommand(val browserIntent: Intent) :
        ViewCommand<UserLikeProfileView>("openLink", SkipStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.openLink(browserIntent)
        }
    }

    inner class ShowImageCommand(val contentUrl: String) :
        ViewCommand<UserLikeProfileView>("showImage", SkipStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.showImage(contentUrl)
        }
    }

    /**
     * Both ids reach the view unchanged; because the command is skipped, a reattached view does
     * not reopen the complaint dialog.
     */
    inner class ShowComplainDialogCommand(val idPost: String, val idUser: Int) :
        ViewCommand<UserLikeProfileView>("showComplainDialog", SkipStrategy::class.java) {
        override fun apply(view: UserLikeProfileView) {
            view.showComplainDialog(idPost, idUser)
        }
    }
}
