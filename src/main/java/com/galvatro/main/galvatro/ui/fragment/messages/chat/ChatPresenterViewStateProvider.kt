/*
 * Gives Moxy the view state for ChatPresenter; each call to getViewState builds a new
 * ChatView$$State.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.chat

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `ChatPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChatView$$State`()
    }
}
