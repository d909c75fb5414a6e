/*
 * Binds PurchaseFragment's presenter field for the MVP library. It declares one LOCAL presenter
 * field named "presenter" of type PurchasePresenter. It creates a new PurchasePresenter when the
 * library asks for one, and assigns it to the fragment in bind.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `PurchaseFragment$$PresentersBinder` : PresenterBinder<PurchaseFragment>() {

    override fun getPresenterFields(): List<PresenterField<PurchaseFragment>> {
        val presenters = ArrayList<PresenterField<PurchaseFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<PurchaseFragment>("presenter", PresenterType.LOCAL, null, PurchasePresenter::class.java) {
        override fun bind(fragment: PurchaseFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the library passing the presenter made by providePresenter.
            fragment.presenter = presenter as PurchasePresenter
        }

        override fun providePresenter(fragment: PurchaseFragment): MvpPresenter<*> {
            return PurchasePresenter()
        }
    }

}
