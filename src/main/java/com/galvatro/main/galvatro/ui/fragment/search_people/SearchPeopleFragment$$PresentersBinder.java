/*
 * Gives the MVP library one presenter field for SearchPeopleFragment. getPresenterFields returns a
 * one-entry list, and its binder both creates a new SearchPeoplePresenter and writes whatever
 * presenter it is handed into the fragment's public presenter field. The field is registered under
 * the name "presenter" as a LOCAL presenter with a null tag.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SearchPeopleFragment$$PresentersBinder extends PresenterBinder<SearchPeopleFragment> {

    @Override
    public List<PresenterField<SearchPeopleFragment>> getPresenterFields() {
        ArrayList<PresenterField<SearchPeopleFragment>> list = new ArrayList<>(1);
        list.add(new presenterBinder());
        return list;
    }

    public class presenterBinder extends PresenterField<SearchPeopleFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, SearchPeoplePresenter.class);
        }

        @Override
        public void bind(SearchPeopleFragment target, MvpPresenter presenter) {
            // The cast requires the presenter passed in to be a SearchPeoplePresenter, as
            // providePresenter builds.
            target.presenter = (SearchPeoplePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchPeopleFragment delegate) {
            return new SearchPeoplePresenter();
        }
    }
}
