/*
 * Stands between UserMapPresenter and its attached UserMapViews. Each method wraps its arguments
 * in a command, records it in the queue through beforeApply, and runs it on every attached view.
 * afterApply is called only when at least one view is attached, so commands issued while detached
 * are kept and replayed later according to their strategy.
 */
package com.galvatro.main.galvatro.ui.fragment.map.user

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `UserMapView$$State` : MvpViewState<UserMapView>(), UserMapView {

    /**
     * AddToEndSingleStrategy keeps only the latest showMessage command in the queue.
     */
    inner class ShowMessageCommand(val message: CharSequence) : ViewCommand<UserMapView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: UserMapView) {
            view.showMessage(message)
        }
    }

    override fun showMessage(mes: CharSequence) {
        val command = ShowMessageCommand(mes)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.showMessage(mes)
            }
            this.mViewCommands.afterApply(command)
        }
    }

    /**
     * AddToEndStrategy keeps every call, so a replay repeats each show and hide in order.
     */
    inner class ManageFullProgressCommand(val show: Boolean) : ViewCommand<UserMapView>("manageFullProgress", AddToEndStrategy::class.java) {
        override fun apply(view: UserMapView) {
            view.manageFullProgress(show)
        }
    }

    override fun manageFullProgress(show: Boolean) {
        val command = ManageFullProgressCommand(show)
        this.mViewCommands.beforeApply(command)
        if (this.mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.manageFullProgress(show)
            }
            this.mViewCommands.afterApply(command)
        }
    }
}
