/*
 * Supplies MessagesFragment with its MessagesPresenter. getPresenterFields reports a single
 * presenter field, which creates a new local presenter and writes it into the fragment's presenter
 * field.
 */
package com.galvatro.main.galvatro.ui.fragment.messages;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MessagesFragment$$PresentersBinder extends PresenterBinder<MessagesFragment> {


	@Override
	public List<PresenterField<MessagesFragment>> getPresenterFields() {
		// Sized for the one presenter field.
		List<PresenterField<MessagesFragment>> presenterBinders = new ArrayList<>(1);
		presenterBinders.add(new presenterBinder());
		return presenterBinders;
	}
	
	public class presenterBinder extends PresenterField<MessagesFragment> {
		public presenterBinder() {
			// Names the target field "presenter", marks it LOCAL with a null tag argument, and
			// gives the presenter class.
			super("presenter", PresenterType.LOCAL, null, MessagesPresenter.class);
		}

		@Override
		public void bind(MessagesFragment target, MvpPresenter presenter) {
			// Writes the field directly, so MessagesFragment.presenter must stay non-private and
			// typed as MessagesPresenter.
			target.presenter = (MessagesPresenter)presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(MessagesFragment target) {
			// Builds a new presenter on each request without reading anything from the fragment.
			return new MessagesPresenter();
		}
	}


}
