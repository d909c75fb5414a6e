/*
 * Tells the MVP library how to fill AlertFragment's presenter field. It declares one local
 * presenter field. providePresenter creates that field's presenter as a new AlertPresenter, and
 * bind assigns it to the fragment.
 */
package com.galvatro.main.galvatro.ui.fragment.alert;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AlertFragment$$PresentersBinder extends PresenterBinder<AlertFragment> {

    @Override
    public List<PresenterField<AlertFragment>> getPresenterFields() {
        List<PresenterField<AlertFragment>> presenters = new ArrayList<PresenterField<AlertFragment>>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<AlertFragment>
    {
        public presenterBinder()
        {
            // The field name "presenter" matches the public field in AlertFragment. The null tag
            // leaves tagging to the library's default for a local presenter.
            super("presenter", PresenterType.LOCAL, null, com.galvatro.main.galvatro.ui.fragment.alert.AlertPresenter.class);
        }

        @Override
        public void bind(AlertFragment target, MvpPresenter presenter)
        {
            // The cast holds because providePresenter only ever creates AlertPresenter instances.
            target.presenter = (com.galvatro.main.galvatro.ui.fragment.alert.AlertPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AlertFragment target)
        {
            return new com.galvatro.main.galvatro.ui.fragment.alert.AlertPresenter();
        }
    }

}
