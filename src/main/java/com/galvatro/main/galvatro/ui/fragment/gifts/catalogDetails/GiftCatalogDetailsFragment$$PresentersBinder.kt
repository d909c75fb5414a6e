/*
 * Tells Moxy how to supply and attach the fragment's single presenter: getPresenterFields returns
 * one field description, which creates a fresh GiftCatalogDetailsPresenter when asked and then
 * assigns it to the fragment's presenter property.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalogDetails

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `GiftCatalogDetailsFragment$$PresentersBinder` : PresenterBinder<GiftCatalogDetailsFragment>() {
  override fun getPresenterFields(): List<PresenterField<GiftCatalogDetailsFragment>> {
    val list =
      ArrayList<PresenterField<GiftCatalogDetailsFragment>>(1)
    list.add(presenterBinder())
    return list
  }

  /**
   * Declares the field as LOCAL with a null tag; the cast in bind throws if Moxy hands over any
   * other presenter type.
   */
  inner class presenterBinder : PresenterField<GiftCatalogDetailsFragment>(
    "presenter",
    PresenterType.LOCAL,
    null,
    GiftCatalogDetailsPresenter::class.java
  ) {
    override fun bind(
      fragment: GiftCatalogDetailsFragment,
      presenter: MvpPresenter<*>
    ) {
      fragment.presenter = presenter as GiftCatalogDetailsPresenter
    }

    override fun providePresenter(fragment: GiftCatalogDetailsFragment): MvpPresenter<*> =
      GiftCatalogDetailsPresenter()
  }
}
