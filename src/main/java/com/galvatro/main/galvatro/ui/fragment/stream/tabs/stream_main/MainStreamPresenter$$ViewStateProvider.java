/*
 * Supplies the presenter's view state: each call to getViewState returns a new
 * MainStreamView$$State instance.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MainStreamPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new MainStreamView$$State();
  }
}
