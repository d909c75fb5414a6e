package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies StreamPageView$$State, which records view commands and replays them to attached views.
 */
class `StreamPagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `StreamPageView$$State`()
    }
}
