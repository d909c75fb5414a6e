package com.galvatro.main.galvatro.ui.fragment.stream.comments

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies CommentsView$$State, which records view commands and replays them to attached views.
 */
class `CommentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CommentsView$$State`()
    }
}
