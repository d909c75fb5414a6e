/*
 * Moxy binder that supplies the fragment's presenter: it creates a new ChatPresenter for the field
 * named "presenter" and stores the presenter in ChatFragment.presenter.
 */
package com.galvatro.main.galvatro.ui.fragment.messages.chat;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields of ChatFragment that Moxy must fill; there is one.
 */
public class ChatFragment$$PresentersBinder extends PresenterBinder<ChatFragment> {

    public class presenterBinder extends PresenterField<ChatFragment> {
        public presenterBinder() {
            // LOCAL ties the presenter's lifetime to this fragment's delegate rather than sharing
            // it between screens.
            super("presenter", PresenterType.LOCAL, null, ChatPresenter.class);
        }

        @Override
        public void bind(ChatFragment target, MvpPresenter presenter) {
            // The cast holds only because providePresenter is the source of the presenter passed
            // in.
            target.presenter = (ChatPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChatFragment target) {
            // A fresh presenter with no arguments; the user ids reach it later through
            // setUserInfo.
            return new ChatPresenter();
        }
    }

    @Override
    public List<PresenterField<ChatFragment>> getPresenterFields() {
        List<PresenterField<ChatFragment>> list = new ArrayList<>(1);

        list.add(new presenterBinder());
        return list;
    }
}
