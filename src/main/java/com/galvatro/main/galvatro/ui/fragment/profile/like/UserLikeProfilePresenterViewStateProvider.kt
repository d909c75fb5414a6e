package com.galvatro.main.galvatro.ui.fragment.profile.like

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies UserLikeProfileView$$State, which records view commands and replays them to attached views.
 */
class `UserLikeProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UserLikeProfileView$$State`()
    }
}
