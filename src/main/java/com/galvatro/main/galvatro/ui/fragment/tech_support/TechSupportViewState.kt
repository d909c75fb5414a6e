/*
 * Stands between TechSupportPresenter and its attached views: each call is wrapped in a command,
 * recorded according to that command's strategy, then run on every attached view. When no view is
 * attached the call returns after recording, so the command is replayed when a view attaches; for
 * example setAttachment(true) made while detached reaches the fragment on its next attach.
 */
package com.galvatro.main.galvatro.ui.fragment.tech_support

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

@Suppress("DEPRECATION")
open class `TechSupportView$$State` : MvpViewState<TechSupportView>(), TechSupportView {
    override fun setAttachment(attach: Boolean) {
       val command= SetAttachmentCommand(attach)
        mViewCommands.beforeApply(command)

        // With no views, afterApply is skipped as well, leaving the command as beforeApply
        // recorded it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setAttachment(attach)
        }

        // Lets the strategy finish with the command once it has run, which is when a one-time
        // command is dropped.
        mViewCommands.afterApply(command)

    }

    override fun openDialog() {
        val command= OpenDialogCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openDialog()
        }

        mViewCommands.afterApply(command)

    }

    override fun onErrorState() {
        val command= OnErrorStateCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onErrorState()
        }

        mViewCommands.afterApply(command)

    }

    override fun showMessage(message: CharSequence) {
        val command= ShowMessageCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showMessage(message)
        }

        mViewCommands.afterApply(command)

    }

    override fun manageFullProgress(progress: Boolean) {
        val command= ManageFullProgressCommand(progress)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.manageFullProgress(progress)
        }

        mViewCommands.afterApply(command)

    }

    /**
     * AddToEndStrategy keeps every show and hide in order, so a reattached view replays them and
     * ends on the latest.
     */
    inner class ManageFullProgressCommand(val show: Boolean): ViewCommand<TechSupportView>("manageFullProgress", AddToEndStrategy::class.java){
        override fun apply(view: TechSupportView) {
            view.manageFullProgress(show)
        }
    }

    /**
     * Runs once on an attached view and is then dropped, so reattaching does not open the dialog again.
     */
    inner class OpenDialogCommand: ViewCommand<TechSupportView>("openDialog", OneExecutionStateStrategy::class.java){
        override fun apply(view: TechSupportView) {
            view.openDialog()
        }
    }

    /**
     * Kept queued, so a reattached view re-enables its input after a failed send.
     */
    inner class OnErrorStateCommand: ViewCommand<TechSupportView>("onErrorState", AddToEndStrategy::class.java){
        override fun apply(view: TechSupportView) {
            view.onErrorState()
        }
    }

    /**
     * Every attach and clear is replayed in order, ending with the latest state.
     */
    inner class SetAttachmentCommand(val attach: Boolean): ViewCommand<TechSupportView>("setAttachment", AddToEndStrategy::class.java){
        override fun apply(view: TechSupportView) {
            view.setAttachment(attach)
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest message, so reattaching shows at most that one
     * again.
     */
    inner class ShowMessageCommand(val message: CharSequence): ViewCommand<TechSupportView>("showMessage", AddToEndSingleStrategy::class.java){
        override fun apply(view: TechSupportView) {
            view.showMessage(message)
        }
    }
}
