/*
 * Tells Moxy how to create the fragment's presenter and inject it. getPresenterFields returns one
 * field description. Its providePresenter builds a new SendGifPresenter, and its bind casts that
 * presenter and stores it in the fragment's presenter property.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.send_gift

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SendGiftFragment$$PresentersBinder` : PresenterBinder<SendGiftFragment>() {

    override fun getPresenterFields(): List<PresenterField<SendGiftFragment>> {
        val presenterFields = ArrayList<PresenterField<SendGiftFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * LOCAL type with a null tag, keyed to the field named presenter.
     */
    inner class presenterBinder : PresenterField<SendGiftFragment>("presenter",PresenterType.LOCAL,null, SendGifPresenter::class.java) {

        override fun bind(target: SendGiftFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SendGifPresenter
        }

        override fun providePresenter(delegateProvider: SendGiftFragment): MvpPresenter<*> {
            return SendGifPresenter()
        }
    }
}
