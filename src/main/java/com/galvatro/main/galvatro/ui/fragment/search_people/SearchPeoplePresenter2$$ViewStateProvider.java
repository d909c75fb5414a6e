/*
 * Supplies the view state for SearchPeoplePresenter2: every getViewState call returns a fresh
 * SearchPeopleView$$State, which records commands for the view and replays them.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SearchPeoplePresenter2$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {

        return new SearchPeopleView$$State();
    }
}
