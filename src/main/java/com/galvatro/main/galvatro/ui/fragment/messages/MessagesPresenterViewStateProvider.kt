/*
 * Gives Moxy the view state for MessagesPresenter by creating a new MessagesView$$State on each
 * getViewState call.
 */
package com.galvatro.main.galvatro.ui.fragment.messages

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Looked up by name by Moxy
class `MessagesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MessagesView$$State`()
    }
}
