/*
 * Supplies the registration presenter's view state. Each call returns a new LoginView$$State, so
 * the view's commands go through the login view's state class.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.registration

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.galvatro.main.galvatro.ui.fragment.auth.login.`LoginView$$State`

open class `RegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `LoginView$$State`()
    }
}
