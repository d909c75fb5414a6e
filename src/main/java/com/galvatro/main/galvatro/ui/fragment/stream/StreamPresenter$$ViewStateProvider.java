/*
 * Supplies the view-state object that sits between StreamPresenter and its views; each call
 * returns a new StreamView$$State.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class StreamPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new StreamView$$State();
    }
}
