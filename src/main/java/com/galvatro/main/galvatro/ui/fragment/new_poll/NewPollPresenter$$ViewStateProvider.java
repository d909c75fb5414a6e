/*
 * Supplies a new NewPollView$$State on each call, giving NewPollPresenter a view state that
 * records view commands and replays them.
 */
package com.galvatro.main.galvatro.ui.fragment.new_poll;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class NewPollPresenter$$ViewStateProvider extends ViewStateProvider {

    public MvpViewState<? extends MvpView> getViewState() {
        return new NewPollView$$State();
    }

}
