/*
 * Tells the MVP library how to create and inject the fragment's single presenter.
 * getPresenterFields returns one field descriptor. Its providePresenter builds a new
 * StreamPresenter, and its bind writes that presenter into the fragment's presenter field. The
 * descriptor registers the presenter under the tag "presenter" as LOCAL, so it belongs to this
 * fragment rather than being shared globally.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class StreamFragment$$PresentersBinder extends PresenterBinder<StreamFragment> {
    @Override
    public List<PresenterField<StreamFragment>> getPresenterFields() {
        List<PresenterField<StreamFragment>> presenters = new ArrayList<PresenterField<StreamFragment>>(1);

        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<StreamFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, StreamPresenter.class);
        }

        @Override
        public void bind(StreamFragment target, MvpPresenter presenter) {
            // The cast always holds because providePresenter below only returns a StreamPresenter.
            target.presenter = (StreamPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(StreamFragment delegated) {
            return new StreamPresenter();
        }
    }
}
