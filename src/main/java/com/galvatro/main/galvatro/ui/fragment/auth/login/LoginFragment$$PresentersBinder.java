/*
 * Describes LoginFragment's one presenter field to the MVP library, which asks providePresenter
 * for a LoginPresenter and hands it back through bind.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.login;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields of LoginFragment so they can be created and injected.
 */
public class LoginFragment$$PresentersBinder extends PresenterBinder<LoginFragment> {

	@Override
	public List<PresenterField<LoginFragment>> getPresenterFields() {
		// Capacity 1 matches the single presenter field.
		List<PresenterField<LoginFragment>> presenters = new ArrayList<>(1);

	    presenters.add(new LoginFragment$$PresentersBinder.presenterBinder());

	    return presenters;
	}

	public class presenterBinder extends PresenterField<LoginFragment> {

	    public presenterBinder() {
	        // Field name "presenter", LOCAL type, no tag, presenter class LoginPresenter.
	        super("presenter", PresenterType.LOCAL, null, LoginPresenter.class);
	    }

	    @Override
	    public void bind(LoginFragment target, MvpPresenter presenter) {
	        // Writes straight into the fragment's field, so that field must stay visible to this
	        // package.
	        target.presenter = (LoginPresenter) presenter;
	    }

	    @Override
	    public MvpPresenter<?> providePresenter(LoginFragment delegated) {
	        // A fresh LoginPresenter, built with no arguments.
	        return new LoginPresenter();
	    }
	}
}
