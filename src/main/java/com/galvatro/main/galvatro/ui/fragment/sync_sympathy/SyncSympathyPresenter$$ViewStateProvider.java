/*
 * Gives Moxy a new SyncSympathyView$$State on each getViewState call; this is the view state that
 * SyncSympathyPresenter uses through @InjectViewState.
 */
package com.galvatro.main.galvatro.ui.fragment.sync_sympathy;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SyncSympathyPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SyncSympathyView$$State();
  }
}
