/*
 * Gives the MVP library a fresh ChoseRegionView$$State for the presenter, which queues and replays
 * view commands.
 */
package com.galvatro.main.galvatro.ui.fragment.more.choseRegion;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ChoseRegionPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChoseRegionView$$State();
    }
    
}
