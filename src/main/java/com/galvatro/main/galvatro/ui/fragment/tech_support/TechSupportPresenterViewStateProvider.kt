/*
 * Gives Moxy the view state for TechSupportPresenter, so its viewState is a new
 * TechSupportView$$State that queues commands.
 */
package com.galvatro.main.galvatro.ui.fragment.tech_support

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

@Suppress("DEPRECATION")
open class `TechSupportPresenter$$ViewStateProvider` : ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TechSupportView$$State`()
    }
}
