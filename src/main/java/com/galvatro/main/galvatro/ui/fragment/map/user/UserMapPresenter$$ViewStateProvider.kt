/*
 * Supplies the view state that UserMapPresenter's commands pass through before they reach
 * UserMapView.
 */
package com.galvatro.main.galvatro.ui.fragment.map.user

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `UserMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UserMapView$$State`()
    }
}
