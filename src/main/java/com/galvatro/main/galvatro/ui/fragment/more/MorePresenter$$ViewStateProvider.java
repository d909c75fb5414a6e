/*
 * Supplies the MVP library with a new MoreView$$State, the view state that MorePresenter's
 * getViewState commands go through.
 */
package com.galvatro.main.galvatro.ui.fragment.more;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MorePresenter$$ViewStateProvider extends ViewStateProvider {
    public MorePresenter$$ViewStateProvider() {
    }

    public MvpViewState<? extends MvpView> getViewState() {
        return new MoreView$$State();
    }
}
