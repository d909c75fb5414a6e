/*
 * Gives Moxy a new EditProfileView$$State each time EditProfilePresenter's view state is
 * requested.
 */
package com.galvatro.main.galvatro.ui.fragment.more.editProfile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EditProfilePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EditProfileView$$State();
    }
}
