/*
 * Gives the Moxy library a new AboutView$$State each time an AboutPresenter needs its view state.
 */
package com.galvatro.main.galvatro.ui.fragment.about;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AboutPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AboutView$$State();
    }
}
