/*
 * Tells the MVP library how to fill RegionsSearchFragment's presenter field. It declares one LOCAL
 * field named "presenter", creates its instance through providePresenter and assigns it through
 * bind.
 */
package com.galvatro.main.galvatro.ui.fragment.regions

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * PresenterBinder class
 */
class `RegionsSearchFragment$$PresentersBinder` : PresenterBinder<RegionsSearchFragment>() {

    override fun getPresenterFields(): List<PresenterField<RegionsSearchFragment>> {
        // The capacity of 1 matches the single presenter field.
        val presenterFields = ArrayList<PresenterField<RegionsSearchFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<RegionsSearchFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            RegionsSearchPresenter::class.java) {

        override fun bind(target: RegionsSearchFragment?, presenter: MvpPresenter<*>?) {
            // A null target throws NullPointerException; a presenter of another type throws
            // ClassCastException.
            target!!.presenter = presenter as RegionsSearchPresenter
        }

        override fun providePresenter(target: RegionsSearchFragment?): MvpPresenter<*> {
            // Each call builds a fresh presenter with no arguments.
            return RegionsSearchPresenter()
        }
    }
}
