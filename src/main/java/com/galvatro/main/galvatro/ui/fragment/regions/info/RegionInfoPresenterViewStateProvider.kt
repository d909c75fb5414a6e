/*
 * Gives the MVP library a new RegionInfoView$$State each time a view state for RegionInfoPresenter
 * is requested.
 */
package com.galvatro.main.galvatro.ui.fragment.regions.info

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `RegionInfoPresenter$$ViewStateProvider` : ViewStateProvider(){
    override fun getViewState() : MvpViewState<out MvpView>{
        return `RegionInfoView$$State`()
    }

}
