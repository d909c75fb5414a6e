/*
 * Tells the MVP library how to fill the fragment's presenter field. getPresenterFields returns one
 * entry describing "presenter" as a LOCAL UserLikeProfilePresenter with no tag. The library calls
 * providePresenter to create a new instance when none is stored, then calls bind to assign it to
 * the lateinit field before the fragment uses it.
 */
package com.galvatro.main.galvatro.ui.fragment.profile.like

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `UserLikeProfileFragment$$PresentersBinder` : PresenterBinder<UserLikeProfileFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<UserLikeProfileFragment>> {
        val presenterBinders = ArrayList<PresenterField<UserLikeProfileFragment>>(1)
        presenterBinders.add(presenterBinder())
        return presenterBinders
    }

    inner class presenterBinder : PresenterField<UserLikeProfileFragment>("presenter", PresenterType.LOCAL, null, UserLikeProfilePresenter::class.java) {
        override fun bind(fragment: UserLikeProfileFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as UserLikeProfilePresenter
        }


        override fun providePresenter(fragment: UserLikeProfileFragment): MvpPresenter<*> = UserLikeProfilePresenter()
    }
}
