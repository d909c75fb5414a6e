/*
 * Tells the MVP library how to create and fill the fragment's presenter field. It declares one
 * LOCAL field named presenter with no tag, builds a fresh UserGiftsPresenter for it, and stores
 * that into the fragment's lateinit property. This must be done before prepareAdapter casts the
 * presenter.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.user_gifts

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `UserGiftsFragment$$PresentersBinder` : PresenterBinder<UserGiftsFragment>() {
    override fun getPresenterFields(): List<PresenterField<UserGiftsFragment>> =
        mutableListOf<PresenterField<UserGiftsFragment>>(presenterBinder())

    inner class presenterBinder : PresenterField<UserGiftsFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        UserGiftsPresenter::class.java
    ) {
        override fun providePresenter(fragment: UserGiftsFragment) =
            UserGiftsPresenter()

        override fun bind(fragment: UserGiftsFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the library passing back the presenter that providePresenter
            // built.
            fragment.presenter = presenter as UserGiftsPresenter
        }
    }
}
