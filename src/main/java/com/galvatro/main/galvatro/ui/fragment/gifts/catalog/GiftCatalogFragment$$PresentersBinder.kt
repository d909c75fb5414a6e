/*
 * Tells the Moxy MVP library how to fill GiftCatalogFragment's presenter field: one LOCAL field
 * named "presenter", created with a new GiftCatalogPresenter and assigned back in bind.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.catalog

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `GiftCatalogFragment$$PresentersBinder`: PresenterBinder<GiftCatalogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<GiftCatalogFragment>> {
        // Capacity 1 matches the single field added below.
        val list: MutableList<PresenterField<GiftCatalogFragment>> = ArrayList(1)
        list.add(presenterBinder())
        return list
    }

    inner class presenterBinder: PresenterField<GiftCatalogFragment>(
        "presenter", PresenterType.LOCAL, null, GiftCatalogPresenter::class.java) {

        override fun bind(fragment: GiftCatalogFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            fragment.presenter = presenter as GiftCatalogPresenter
        }

        override fun providePresenter(fragment: GiftCatalogFragment) = GiftCatalogPresenter()
    }
}
