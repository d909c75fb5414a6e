/*
 * Tells the MVP library how to fill MoreFragment's presenter field. It reports one local presenter
 * field named "presenter" with no tag, creates a fresh MorePresenter when one is needed, and
 * assigns the instance into the fragment's package-private field.
 */
package com.galvatro.main.galvatro.ui.fragment.more;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment$$PresentersBinder extends PresenterBinder<MoreFragment> {
    @Override
    public List<PresenterField<MoreFragment>> getPresenterFields() {
        List<PresenterField<MoreFragment>> list = new ArrayList<>(1);
        list.add(new presenterBinder());
        return list;
    }

    public class presenterBinder extends PresenterField<MoreFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, MorePresenter.class);
        }

        /**
         * The cast relies on the presenter having come from providePresenter, which creates a
         * MorePresenter.
         */
        public void bind(MoreFragment target, MvpPresenter presenter) {
            target.presenter = (MorePresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(MoreFragment target) {
            return new MorePresenter();
        }
    }
}
