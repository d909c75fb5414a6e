/*
 * Supplies the Moxy MVP library with the fragment's single presenter field. getPresenterFields
 * returns a one-element list describing the field named presenter, and that entry both creates a
 * new ProfilePresenter and assigns it to the fragment.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `ProfileFragment$$PresentersBinder`: PresenterBinder<ProfileFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ProfileFragment>> {
        return object: ArrayList<PresenterField<ProfileFragment>>(1){
            init {
                add(presenterBinder())
            }
        }
    }

    /**
     * LOCAL scope with a null tag, so the presenter belongs to this fragment.
     */
    inner class presenterBinder(): PresenterField<ProfileFragment>("presenter", PresenterType.LOCAL, null, ProfilePresenter::class.java) {
        override fun providePresenter(delegateTarget: ProfileFragment?): MvpPresenter<*> {
            return ProfilePresenter()
        }

        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever builds a ProfilePresenter.
            target.presenter = presenter as ProfilePresenter
        }
    }
}
