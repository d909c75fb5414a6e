/*
 * Gives Moxy a new ProfileView$$State every time a view state is requested for ProfilePresenter.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ProfilePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileView$$State();
    }
}
