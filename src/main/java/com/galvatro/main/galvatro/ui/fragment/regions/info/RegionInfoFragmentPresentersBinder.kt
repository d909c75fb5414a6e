/*
 * Connects the fragment's presenter field for the MVP library: a single PresenterField describes
 * the field, creates a RegionInfoPresenter, and assigns it back to the fragment through bind.
 */
package com.galvatro.main.galvatro.ui.fragment.regions.info

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `RegionInfoFragment$$PresentersBinder` : PresenterBinder<RegionInfoFragment>()
{
    /**
     * PresenterType.LOCAL with a null tag gives each fragment instance its own presenter instead
     * of a shared one.
     */
    inner class presenterBinder : PresenterField<RegionInfoFragment>("presenter", PresenterType.LOCAL,null, RegionInfoPresenter::class.java)
    {
        override fun bind(target: RegionInfoFragment, presenter: MvpPresenter<*>)
        {
            target.presenter = presenter as RegionInfoPresenter
        }

        override fun providePresenter(delegateTag: RegionInfoFragment) = RegionInfoPresenter()

    }

    override fun getPresenterFields() : MutableList<PresenterField<RegionInfoFragment>>
    {
        val list = ArrayList<PresenterField<RegionInfoFragment>>(1)
        list.add(presenterBinder())
        return list
    }
}
