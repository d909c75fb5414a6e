/*
 * Implements the stream page view as a Moxy view state that records each call as a command and
 * forwards it to every attached view. Each method first hands its command to mViewCommands, which
 * applies the command's strategy. It then calls the same method on each view in mViews and finally
 * reports completion. AddToEndSingle commands are kept, so a view that attaches later gets the
 * latest one per tag replayed, while Skip commands reach only views attached at call time. Each
 * command's tag and strategy mirror the annotations on StreamPageView.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page

import android.content.Intent
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

// Moxy resolves the view state by the "$$State" class name.
class `StreamPageView$$State` : MvpViewState<StreamPageView>(), StreamPageView {

    /**
     * Every method below follows the same steps: record the command, stop if no view is attached,
     * otherwise deliver it and finish. The command is recorded even when no view is present, so a
     * persisted call is not lost while the view is detached.
     */
    override fun setAdapter(adapter: RendererRecyclerViewAdapter) {
        val command = SetAdapterCommand(adapter)
        // With AddToEndSingleStrategy this drops any earlier setAdapter command and queues this
        // one, so only the last adapter is replayed.
        mViewCommands.beforeApply(command)

        // Returning here skips afterApply; the queued command waits until a view attaches and
        // receives the replay.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setAdapter(adapter)
        }

        // Runs only once every attached view has received the call, letting the strategy act after
        // delivery.
        mViewCommands.afterApply(command)
    }

    override fun buildAdapter(data: List<ViewModel>) {
        val command =
            BuildAdapterCommand(data)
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
        val command =
            ShowLoadMoreCommand()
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
        val command =
            HideLoadMoreCommand()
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
        val command =
            HideFullScreenProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideFullScreenProgress()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Persisted like the other AddToEndSingle calls, so the latest message is shown again to a
     * view that attaches later.
     */
    override fun showMessage(message: CharSequence) {
        val command =
            ShowMessageCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showMessage(message)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each new call replaces the previous one for this tag, so a view attaching later sees only
     * the latest value: calling with true and then false replays just false.
     */
    override fun manageFullProgress(show: Boolean) {
        val command =
            ManageFullProgressCommand(show)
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
     * SkipStrategy stores nothing, so with no view attached this dialog request is dropped rather
     * than shown later.
     */
    override fun showComplainDialog(idPost: String, idUser: Int) {
        val command = ShowComplainDialogCommand(idPost, idUser)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showComplainDialog(idPost, idUser)
        }

        mViewCommands.afterApply(command)
    }

    override fun showImage(contentUrl: String) {
        val command =
            ShowImageCommand(contentUrl)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showImage(contentUrl)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A view that attaches after this call never receives the Intent, because the command is
     * skipped rather than queued.
     */
    override fun openLink(browserIntent: Intent) {
        val command =
            OpenLinkCommand(browserIntent)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openLink(browserIntent)
        }

        mViewCommands.afterApply(command)
    }

    override fun showVideo(youtubeId: String) {
        val command = ShowVideoCommand(
            youtubeId
        )
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showVideo(youtubeId)
        }

        mViewCommands.afterApply(command)
    }

    override fun showStub(streamMode: StreamModeEnum) {
        val command = ShowStubCommand(streamMode)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showStub(streamMode)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSaveContentDialog(contentUrl: String) {
        val command = ShowSaveContentDialogCommand(contentUrl)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showSaveContentDialog(contentUrl)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Separate from manageFullProgress: each has its own tag, so the latest value of each is
     * replayed independently.
     */
    override fun manageLoading(show: Boolean) {
        val command = ManageLoadingCommand(show)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.manageLoading(show)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * In each command class the string is the tag the strategy matches on, and apply replays the
     * stored arguments on a view. Tags must differ per method, or AddToEndSingle would let one
     * method's command replace another's.
     */
    inner class SetAdapterCommand(val adapter: RendererRecyclerViewAdapter) :
        ViewCommand<StreamPageView>("setAdapter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StreamPageView) {
            view.setAdapter(adapter)
        }
    }

    inner class BuildAdapterCommand(val data: List<ViewModel>) :
        ViewCommand<StreamPageView>("buildAdapter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StreamPageView) {
            view.buildAdapter(data)
        }
    }

    inner class ShowLoadMoreCommand :
        ViewCommand<StreamPageView>("showLoadMore", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StreamPageView) {
            view.showLoadMore()
        }
    }

    inner class HideLoadMoreCommand :
        ViewCommand<StreamPageView>("hideLoadMore", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StreamPageView) {
            view.hideLoadMore()
        }
    }

    inner class HideFullScreenProgressCommand :
        ViewCommand<StreamPageView>("hideFullScreenProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StreamPageView) {
            view.hideFullScreenProgress()
        }
    }

    inner class ShowMessageCommand(val message: CharSequence) :
        ViewCommand<StreamPageView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StreamPageView) {
            view.showMessage(message)
        }
    }

    inner class ManageFullProgressCommand(val show: Boolean) :
        ViewCommand<StreamPageView>("manageFullProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StreamPageView) {
            view.manageFullProgress(show)
        }
    }

    /**
     * Uses SkipStrategy to match the interface annotation; if the two disagree, replay behaviour
     * differs from what StreamPageView declares.
     */
    inner class ShowComplainDialogCommand(val idPost: String, val idUser: Int) :
        ViewCommand<StreamPageView>("showComplainDialog", SkipStrategy::class.java) {
        override fun apply(view: StreamPageView) {
            view.showComplainDialog(idPost, idUser)
        }
    }

    inner class ShowImageCommand(val contentUrl: String) :
        ViewCommand<StreamPageView>("showImage", SkipStrategy::class.java) {
        override fun apply(view: StreamPageView) {
            view.showImage(contentUrl)
        }
    }

    inner class OpenLinkCommand(val browserIntent: Intent) :
        ViewCommand<StreamPageView>("openLink", SkipStrategy::class.java){
        override fun apply(view: StreamPageView) {
            view.openLink(browserIntent)
        }
    }

    inner class ShowVideoCommand(val youtubeId: String) :
        ViewCommand<StreamPageView>("showVideo", SkipStrategy::class.java) {
        override fun apply(view: StreamPageView) {
            view.showVideo(youtubeId)
        }
    }

    /**
     * Unlike the neighbouring dialog and media commands, the stub command persists, so the latest
     * stream mode is restored on reattach.
     */
    inner class ShowStubCommand(val streamMode: StreamModeEnum) :
        ViewCommand<StreamPageView>("showStub", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StreamPageView) {
            view.showStub(streamMode)
        }
    }

    inner class ShowSaveContentDialogCommand(val contentUrl: String) :
        ViewCommand<StreamPageView>("showSaveContentDialog", SkipStrategy::class.java){
        override fun apply(view: StreamPageView) {
            view.showSaveContentDialog(contentUrl)
        }
    }

    /**
     * AddToEndSingle keeps only the latest loading flag, so a reattached view gets just the final
     * show value.
     */
    inner class ManageLoadingCommand(val show: Boolean) :
        ViewCommand<StreamPageView>("manageLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: StreamPageView) {
            view.manageLoading(show)
        }
    }

}
