/*
 * Tells the MVP library how to create and inject NewPollFragment's presenter field.
 * getPresenterFields reports a single LOCAL field named presenter; the library calls
 * providePresenter to build a new NewPollPresenter, then calls bind to assign it to the fragment.
 */
package com.galvatro.main.galvatro.ui.fragment.new_poll;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class NewPollFragment$$PresentersBinder extends PresenterBinder<NewPollFragment> {

    @Override
    public List<PresenterField<NewPollFragment>> getPresenterFields() {
        // Capacity 1 matches the single injected field.
        List<PresenterField<NewPollFragment>> list = new ArrayList<>(1);
        list.add(new presenterBinder());
        return list;
    }

    public class presenterBinder extends PresenterField<NewPollFragment> {
        public presenterBinder() {
            // The null tag together with the LOCAL type gives the presenter to this fragment's own
            // delegate rather than sharing it under a tag.
            super("presenter", PresenterType.LOCAL, null, NewPollPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(NewPollFragment delegated) {
            return new NewPollPresenter();
        }

        @Override
        public void bind(NewPollFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter having come from providePresenter; the field is
            // package-private, so this class in the same package can assign it.
            target.presenter = (NewPollPresenter) presenter;
        }
    }
}
