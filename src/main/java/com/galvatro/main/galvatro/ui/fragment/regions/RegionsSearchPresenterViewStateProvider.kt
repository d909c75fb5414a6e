/*
 * Supplies the presenter's view state: each call returns a new RegionsSearchView$$State, which
 * handles the presenter's viewState calls.
 */
package com.galvatro.main.galvatro.ui.fragment.regions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Class to provide ViewState for MvpPresenter
 */
class `RegionsSearchPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `RegionsSearchView$$State`()
    }
}
