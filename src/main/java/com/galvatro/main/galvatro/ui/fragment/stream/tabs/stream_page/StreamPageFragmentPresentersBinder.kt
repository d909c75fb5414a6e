/*
 * Tells Moxy how to create and inject the fragment's presenter field. getPresenterFields lists
 * that one field, providePresenter builds a new StreamPagePresenter, and bind stores the instance
 * into StreamPageFragment.presenter.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_page

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

// Moxy resolves the binder by this exact class name
class `StreamPageFragment$$PresentersBinder` : PresenterBinder<StreamPageFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<StreamPageFragment>> {
        // The capacity is 1 because the fragment declares a single @InjectPresenter field.
        val result = ArrayList<PresenterField<StreamPageFragment>>(1)
        result.add(presenterBinder())
        return result
    }

    /**
     * LOCAL: each page of the pager has its own presenter.
     */
    inner class presenterBinder : PresenterField<StreamPageFragment>("presenter", PresenterType.LOCAL, null, StreamPagePresenter::class.java) {
        override fun bind(target: StreamPageFragment, presenter: MvpPresenter<*>) {
            // The cast matches the type that providePresenter creates.
            target.presenter = presenter as StreamPagePresenter
        }

        override fun providePresenter(delegateTarget: StreamPageFragment): MvpPresenter<*> = StreamPagePresenter()
    }
}
