/*
 * Declares to the Moxy MVP library that AboutFragment has one local presenter field named
 * presenter: providePresenter creates an AboutPresenter, and bind assigns it to the fragment's
 * field.
 */
package com.galvatro.main.galvatro.ui.fragment.about;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AboutFragment$$PresentersBinder extends PresenterBinder<AboutFragment> {
    @Override
    public List<PresenterField<AboutFragment>> getPresenterFields() {
        // Capacity 1, since the fragment declares a single injected presenter.
        ArrayList<PresenterField<AboutFragment>> list = new ArrayList(1);
        PresenterField<AboutFragment> presenterBinder = new presenterBinder();
        list.add(presenterBinder);
        return list;
    }

    public class presenterBinder extends PresenterField<AboutFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, AboutPresenter.class);
        }

        public void bind(AboutFragment target, MvpPresenter presenter) {
            target.presenter = (AboutPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(AboutFragment target) {
            return new AboutPresenter();
        }
    }
}
