/*
 * Binds RegFinishFragment's presenter for Moxy. The binder lists a single field named "presenter",
 * of LOCAL type with a null id. When bound, it creates a new RegistrationPresenter and assigns it
 * to fragment.presenter.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.registration.step.finish

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.galvatro.main.galvatro.ui.fragment.auth.registration.RegistrationPresenter

class `RegFinishFragment$$PresentersBinder` : PresenterBinder<RegFinishFragment>() {
    override fun getPresenterFields(): List<PresenterField<RegFinishFragment>> = ArrayList<PresenterField<RegFinishFragment>>(1)
            .apply {
                add(presenterBinder())
            }
     inner class presenterBinder: PresenterField<RegFinishFragment>(
                        "presenter",
                        PresenterType.LOCAL, null,
                        RegistrationPresenter::class.java) {

        override fun bind(
                fragment: RegFinishFragment,
                presenter: MvpPresenter<*>
        ) {
            // Casts the presenter supplied by Moxy to the fragment's declared type.
            fragment.presenter = presenter as RegistrationPresenter
        }

        override fun providePresenter(fragment: RegFinishFragment): MvpPresenter<*> = RegistrationPresenter()
    }
}
