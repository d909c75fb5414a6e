/*
 * Gives the MVP library a new SettingsSearchView$$State whenever asked, to hold and replay view
 * commands for SettingsSearchPresenter.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people.settings_search;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SettingsSearchPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SettingsSearchView$$State();
    }
}
