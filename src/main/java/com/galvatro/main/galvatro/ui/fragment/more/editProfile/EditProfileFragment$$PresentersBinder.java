/*
 * Registers the edit-profile fragment's single presenter with the Moxy MVP framework.
 * getPresenterFields returns one LOCAL field descriptor named "presenter" with no tag; it creates
 * an EditProfilePresenter on request and assigns it to the fragment's presenter field.
 */
package com.galvatro.main.galvatro.ui.fragment.more.editProfile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class EditProfileFragment$$PresentersBinder extends PresenterBinder<EditProfileFragment> {

    public class presenterBinder extends PresenterField<EditProfileFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, EditProfilePresenter.class);
        }

        @Override
        public void bind(EditProfileFragment target, MvpPresenter presenter) {
            target.presenter = (EditProfilePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EditProfileFragment target) {
            return new EditProfilePresenter();
        }
    }


    @Override
    public List<PresenterField<EditProfileFragment>> getPresenterFields() {
        // Capacity 1 matches the one descriptor added below.
        ArrayList<PresenterField<EditProfileFragment>> presenters = new ArrayList<>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }
}
