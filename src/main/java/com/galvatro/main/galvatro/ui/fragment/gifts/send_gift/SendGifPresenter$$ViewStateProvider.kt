/*
 * Supplies this presenter's view state: each call builds a new SendGifView$$State for the MVP
 * library to hold.
 */
package com.galvatro.main.galvatro.ui.fragment.gifts.send_gift

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `SendGifPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SendGifView$$State`()
    }
}
