/*
 * Supplies a new `UserLikeView$$State` as the view state for UserLikePresenter.
 */
package com.galvatro.main.galvatro.ui.fragment.user_like

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `UserLikePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `UserLikeView$$State`()
    }

}
