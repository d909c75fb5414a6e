/*
 * Supplies the map presenter's view state by returning a new MapView$$State whenever one is
 * requested.
 */
package com.galvatro.main.galvatro.ui.fragment.map

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MapView$$State`()
}
