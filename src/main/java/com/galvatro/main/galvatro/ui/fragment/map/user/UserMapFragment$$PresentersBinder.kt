/*
 * Tells the MVP library how to fill UserMapFragment's presenter field. It declares one LOCAL field
 * named "presenter" with no tag, whose presenter is created fresh by providePresenter and assigned
 * in bind.
 */
package com.galvatro.main.galvatro.ui.fragment.map.user

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `UserMapFragment$$PresentersBinder` : PresenterBinder<UserMapFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<UserMapFragment>> {
        return with(ArrayList<PresenterField<UserMapFragment>>(1)) {
            add(presenterBinder())
            this
        }
    }

    inner class presenterBinder : PresenterField<UserMapFragment>
        (
        "presenter", PresenterType.LOCAL, null, UserMapPresenter::class.java
    ) {

        override fun bind(target: UserMapFragment, presenter: MvpPresenter<*>) {
            // The cast holds as long as the library passes back the UserMapPresenter this binder
            // provided.
            target.presenter = presenter as UserMapPresenter
        }

        override fun providePresenter(delegateView: UserMapFragment): MvpPresenter<*> {
            return UserMapPresenter()
        }
    }
}
