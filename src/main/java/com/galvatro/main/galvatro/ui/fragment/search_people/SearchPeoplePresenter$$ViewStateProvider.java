/*
 * Tells the MVP library which view state the search-people presenter uses, returning a new
 * SearchPeopleView$$State on every call.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SearchPeoplePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchPeopleView$$State();
    }
}
