/*
 * Tells the MVP library how to create and attach the fragment's presenter. getPresenterFields
 * returns one field descriptor, which builds a new SettingsSearchPresenter on request and writes
 * the presenter it is given into the fragment's public presenter field.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people.settings_search;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("Convert2Diamond")
public class SettingsSearchFragment$$PresentersBinder extends PresenterBinder<SettingsSearchFragment> {

    @Override
    public List<PresenterField<SettingsSearchFragment>> getPresenterFields() {
        List<PresenterField<SettingsSearchFragment>> presenters = new ArrayList<PresenterField<SettingsSearchFragment>>(1);

        presenters.add(new presenterBinder());

        return presenters;
    }

    public class presenterBinder extends PresenterField<SettingsSearchFragment> {
        public presenterBinder() {
            // Registered under the name "presenter" as a LOCAL presenter. The class argument names
            // the type the library will create for this field.
            super("presenter", PresenterType.LOCAL, null, SettingsSearchPresenter.class);
        }

        @Override
        public void bind(SettingsSearchFragment target, MvpPresenter presenter) {
            // The cast relies on the library passing back the presenter that providePresenter
            // built. The fragment's field must not be private, or this write would not compile.
            target.presenter = (SettingsSearchPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SettingsSearchFragment delegated) {
            return new SettingsSearchPresenter();
        }
    }
}
