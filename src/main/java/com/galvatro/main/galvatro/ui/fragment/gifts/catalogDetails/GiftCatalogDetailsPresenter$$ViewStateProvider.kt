/*
 * Gives Moxy a new GiftCatalogDetailsView$$State for the presenter, which queues view commands and
 * forwards them to attached views.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `GiftCatalogDetailsPresenter$$ViewStateProvider` :
  ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return `GiftCatalogDetailsView$$State`()
  }
}
