/*
 * Supplies AuthPresenter's view state: each getViewState call returns a new AuthView$$State,
 * through which the presenter's view commands pass.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AuthPresenter$$ViewStateProvider extends ViewStateProvider {
    public AuthPresenter$$ViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AuthView$$State();
    }
}
