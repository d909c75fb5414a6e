/*
 * Tells the presenter framework how to fill the presenter field of a RecoverFragment.
 * getPresenterFields returns a single field descriptor, which creates a fresh RecoverPresenter on
 * request and assigns it into the fragment's package-private field.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.recover;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RecoverFragment$$PresentersBinder extends PresenterBinder<RecoverFragment> {

	@Override
	public List<PresenterField<RecoverFragment>> getPresenterFields() {
		List<PresenterField<RecoverFragment>> presenters = new ArrayList<>(1);

	    presenters.add(new RecoverFragment$$PresentersBinder.presenterBinder());

	    return presenters;
	}

	public class presenterBinder extends PresenterField<RecoverFragment> {

	    public presenterBinder() {
	        // The LOCAL type and null tag tie the presenter to this fragment rather than sharing
	        // it globally.
	        super("presenter", PresenterType.LOCAL, null, RecoverPresenter.class);
	    }

	    @Override
	    public void bind(RecoverFragment target, MvpPresenter presenter) {
	        target.presenter = (RecoverPresenter) presenter;
	    }

	    @Override
	    public MvpPresenter<?> providePresenter(RecoverFragment delegated) {
	        return new RecoverPresenter();
	    }
	}
}
