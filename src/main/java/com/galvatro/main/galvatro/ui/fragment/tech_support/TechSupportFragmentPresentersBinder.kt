/*
 * Tells the Moxy library how to create and inject TechSupportFragment's presenter: it declares one
 * presenter field named "presenter", creates a new TechSupportPresenter for it and assigns the
 * instance to the fragment's lateinit field.
 */
package com.galvatro.main.galvatro.ui.fragment.tech_support

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

open class `TechSupportFragment$$PresentersBinder` : PresenterBinder<TechSupportFragment>(){
    @Suppress("DEPRECATION")
    override fun getPresenterFields(): MutableList<PresenterField<TechSupportFragment>> {

    val presentersList = ArrayList<PresenterField<TechSupportFragment>>(1)
        val presenterPresenterField = presenterBinder()

        presentersList.add(presenterPresenterField)

    return presentersList
    }
    /**
     * Describes the field as a LOCAL presenter with a null tag, of class TechSupportPresenter.
     */
    @Suppress("DEPRECATION")
    inner class presenterBinder : PresenterField<TechSupportFragment> (
                    "presenter",
                    PresenterType.LOCAL,
                    null,
                    TechSupportPresenter::class.java
    )
    {

        override fun bind(target: TechSupportFragment, presenter: MvpPresenter<*>) {
            // Stores the presenter the library hands over for this field in the fragment.
            target.presenter = presenter as TechSupportPresenter
        }

        override fun providePresenter(delegateProvider: TechSupportFragment): MvpPresenter<*> {
            return TechSupportPresenter()
        }

    }
}
