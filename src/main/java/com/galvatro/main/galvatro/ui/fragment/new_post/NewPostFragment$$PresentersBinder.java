/*
 * Tells Moxy how to fill NewPostFragment's single presenter field. The field is named "presenter",
 * has LOCAL type and no tag. providePresenter creates a fresh NewPostPresenter, and bind casts the
 * instance it is handed and stores it in the fragment's field. getPresenterFields returns a list
 * with this one entry.
 */
package com.galvatro.main.galvatro.ui.fragment.new_post;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class NewPostFragment$$PresentersBinder extends PresenterBinder<NewPostFragment> {

    public class presenterBinder extends PresenterField<NewPostFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, NewPostPresenter.class);
        }

        @Override
        public void bind(NewPostFragment target, MvpPresenter presenter) {
            target.presenter = (NewPostPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewPostFragment target) {
            return new NewPostPresenter();
        }
    }

    @Override
    public List<PresenterField<NewPostFragment>> getPresenterFields() {
        ArrayList<PresenterField<NewPostFragment>> presenters = new ArrayList<>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }
}
