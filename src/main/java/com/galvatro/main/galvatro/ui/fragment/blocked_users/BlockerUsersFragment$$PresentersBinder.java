/*
 * Tells Moxy how to create and attach the blocked-users fragment's presenter. It declares one
 * field, "presenter", of LOCAL type with a null tag and class BlockedUsersPresenter.
 * getPresenterFields returns that single entry, providePresenter builds a new presenter, and bind
 * writes the instance the framework hands back into fragment.presenter.
 */
package com.galvatro.main.galvatro.ui.fragment.blocked_users;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class BlockerUsersFragment$$PresentersBinder extends PresenterBinder<BlockerUsersFragment> {
    public class presenterBinder extends PresenterField<BlockerUsersFragment> {
        public presenterBinder() {
            super("presenter", PresenterType.LOCAL, null, BlockedUsersPresenter.class);
        }

        public void bind(BlockerUsersFragment fragment, MvpPresenter mvpPresenter) {
            // The cast matches providePresenter, which only ever creates a BlockedUsersPresenter.
            fragment.presenter = (BlockedUsersPresenter) mvpPresenter;
        }

        public MvpPresenter<?> providePresenter(BlockerUsersFragment fragment) {
            return new BlockedUsersPresenter();
        }
    }

    public List<PresenterField<BlockerUsersFragment>> getPresenterFields() {
        List<PresenterField<BlockerUsersFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new presenterBinder());
        return presenterFields;
    }
}
