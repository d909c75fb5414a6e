/*
 * Tells the MVP library (com.arellomobile.mvp) how to give AuthFragment its presenter.
 * getPresenterFields returns one field descriptor, and the library uses it in two steps:
 * providePresenter creates an AuthPresenter, then bind stores it in the fragment's authPresenter
 * field.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AuthFragment$$PresentersBinder extends PresenterBinder<AuthFragment> {
    @Override
    public List<PresenterField<AuthFragment>> getPresenterFields() {
        ArrayList<PresenterField<AuthFragment>> list = new ArrayList<>(1);
        // authPresenterBinder is a non-static inner class, so it has to be created through this
        // instance.
        authPresenterBinder binder = this.new authPresenterBinder();
        list.add(binder);
        return list;
    }

    public class authPresenterBinder extends PresenterField<AuthFragment> {
        public authPresenterBinder() {
            super("authPresenter", PresenterType.LOCAL, null, AuthPresenter.class);
        }

        @Override
        public void bind(AuthFragment target, MvpPresenter presenter) {
            target.authPresenter = (AuthPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AuthFragment delegated) {
            return new AuthPresenter();
        }
    }
}
