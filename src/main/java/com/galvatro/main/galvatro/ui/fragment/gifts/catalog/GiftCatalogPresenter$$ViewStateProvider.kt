/*
 * Supplies a new GiftCatalogView$$State instance each time getViewState is called.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalog

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `GiftCatalogPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `GiftCatalogView$$State`()
}
