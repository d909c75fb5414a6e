/*
 * Tells the MVP library how to create the notifications screen's presenter and inject it into the
 * fragment. getPresenterFields returns one descriptor. That descriptor's providePresenter builds a
 * new NotificationsPresenter, and its bind writes the presenter into the fragment's
 * package-visible presenter field.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment$$PresentersBinder extends PresenterBinder<NotificationsFragment> {

    @Override
    public List<PresenterField<NotificationsFragment>> getPresenterFields() {
        // Capacity 1 matches the single presenter field this fragment declares.
        List<PresenterField<NotificationsFragment>> presenters = new ArrayList<PresenterField<NotificationsFragment>>(1);

        PresenterField<NotificationsFragment> field;

        field = new presenterBinder();
        presenters.add(field);

        return presenters;
    }

    public class presenterBinder extends PresenterField<NotificationsFragment> {
        public presenterBinder() {
            // The first argument names the target field, and the LOCAL type ties the presenter to
            // this fragment rather than sharing it globally.
            super("presenter", PresenterType.LOCAL, null, NotificationsPresenter.class);
        }

        @Override
        public void bind(NotificationsFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below is the source of this presenter.
            target.presenter = (NotificationsPresenter) presenter;
        }


        @Override
        public MvpPresenter<?> providePresenter(NotificationsFragment delegated) {
            return new NotificationsPresenter();
        }

    }
}
