/*
 * Supplies ChangePasswordPresenter with a new ChangePasswordView$$State on each call, which serves
 * as the presenter's view state for queuing and forwarding view calls.
 */
package com.galvatro.main.galvatro.ui.fragment.more.change_password;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ChangePasswordPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangePasswordView$$State();
    }

}
