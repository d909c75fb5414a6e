/*
 * Gives Moxy the single presenter field of MapFragment. getPresenterFields returns a one-element
 * list, and that entry's providePresenter creates a new MapPresenter, which bind then assigns to
 * the fragment's presenter property. The field is registered as LOCAL with a null tag.
 */
package com.galvatro.main.galvatro.ui.fragment.map

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `MapFragment$$PresentersBinder` : PresenterBinder<MapFragment>() {

    override fun getPresenterFields(): List<PresenterField<MapFragment>> {
        val presenterFields = ArrayList<PresenterField<MapFragment>>(1)

        var presenterField: PresenterField<MapFragment>
        presenterField = presenterBinder()
        presenterFields.add(presenterField)

        return presenterFields
    }

    inner class presenterBinder :
        PresenterField<MapFragment>("presenter", PresenterType.LOCAL, null, MapPresenter::class.java) {
        override fun bind(fragment: MapFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below returns a MapPresenter for this field.
            fragment.presenter = presenter as MapPresenter
        }

        override fun providePresenter(fragment: MapFragment): MvpPresenter<*> {
            return MapPresenter()
        }
    }
}
