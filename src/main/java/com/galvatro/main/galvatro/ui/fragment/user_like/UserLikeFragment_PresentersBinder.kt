/*
 * Connects UserLikeFragment to its presenter for the MVP library. It reports one LOCAL field named
 * "presenter". providePresenter creates a new UserLikePresenter each time it is called, and bind
 * casts the given presenter and assigns it to the fragment's field.
 */
package com.galvatro.main.galvatro.ui.fragment.user_like

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `UserLikeFragment$$PresentersBinder` : PresenterBinder<UserLikeFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<UserLikeFragment>> {
        val presenters = ArrayList<PresenterField<UserLikeFragment>>(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder : PresenterField<UserLikeFragment>("presenter", PresenterType.LOCAL, null, UserLikePresenter::class.java) {

        override fun bind(target: UserLikeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as UserLikePresenter
        }

        override fun providePresenter(target: UserLikeFragment): MvpPresenter<*> {
            return UserLikePresenter()
        }
    }
}
