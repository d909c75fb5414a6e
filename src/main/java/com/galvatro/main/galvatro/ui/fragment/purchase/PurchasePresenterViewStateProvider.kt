/*
 * Gives Moxy a new PurchaseView$$State each time PurchasePresenter asks for a view state.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `PurchasePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PurchaseView$$State`()
}
