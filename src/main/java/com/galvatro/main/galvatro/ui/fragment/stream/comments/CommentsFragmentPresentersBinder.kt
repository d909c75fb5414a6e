/*
 * Gives Moxy the single presenter field of CommentsFragment. It describes that field, creates its
 * presenter and assigns it to the fragment.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.comments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

// Moxy resolves the binder by this exact class name
class `CommentsFragment$$PresentersBinder` : PresenterBinder<CommentsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<CommentsFragment>> {
        val result = ArrayList<PresenterField<CommentsFragment>>(1)
        result.add(presenterBinder())
        return result
    }

    /**
     * A LOCAL field with no tag: each fragment gets a fresh CommentsPresenter from
     * providePresenter, and bind stores it in the fragment's presenter property.
     */
    inner class presenterBinder : PresenterField<CommentsFragment>("presenter", PresenterType.LOCAL, null, CommentsPresenter::class.java) {
        override fun bind(target: CommentsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CommentsPresenter
        }

        override fun providePresenter(delegateTarget: CommentsFragment): MvpPresenter<*> {
            return CommentsPresenter()
        }

    }
}
