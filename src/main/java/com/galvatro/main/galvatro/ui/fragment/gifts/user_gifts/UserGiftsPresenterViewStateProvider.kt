/*
 * Supplies the presenter's viewState as a new UserGiftsView$$State, which records view commands
 * and forwards them to the attached views.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `UserGiftsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UserGiftsView$$State`()
    }

}
