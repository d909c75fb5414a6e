/*
 * Supplies a fresh AlertView$$State, through which the presenter's calls to its view are recorded
 * and forwarded.
 */
package com.galvatro.main.galvatro.ui.fragment.alert;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AlertPresenter$$ViewStateProvider extends ViewStateProvider
{

    @Override
    public MvpViewState<? extends MvpView> getViewState()
    {
        return new com.galvatro.main.galvatro.ui.fragment.alert.AlertView$$State();
    }
}
