/*
 * Tells the MVP library how to create and inject the presenter of ChangePasswordFragment.
 * getPresenterFields returns a single PresenterField, which builds a new ChangePasswordPresenter
 * and casts it into target.presenter.
 */
package com.galvatro.main.galvatro.ui.fragment.more.change_password;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ChangePasswordFragment$$PresentersBinder extends PresenterBinder<com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordFragment> {


	/**
	 * Describes the field named "presenter" as a LOCAL presenter of type ChangePasswordPresenter,
	 * with a null tag.
	 */
	public class presenterBinder extends PresenterField<com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordFragment>
	{
		public presenterBinder() {
			super("presenter", PresenterType.LOCAL, null, com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordPresenter.class);
		}

		@Override
		public void bind(com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordFragment target, MvpPresenter presenter) {
			// The cast matches what providePresenter returns; any other presenter type would fail
			// here with ClassCastException.
			target.presenter = (com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordPresenter)presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordFragment delegated) {
			// Each call makes a fresh presenter with no arguments; when this is called and when a
			// presenter is reused is up to the library.
			return new com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordPresenter();
		}

	}

	@Override
	public List<PresenterField<com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordFragment>> getPresenterFields() {
		// Capacity 1 matches the single presenter field added below.
		ArrayList<PresenterField<com.galvatro.main.galvatro.ui.fragment.more.change_password.ChangePasswordFragment>> presenters = new ArrayList<>(1);
		presenters.add(new presenterBinder());
		return presenters;
	}

}
