/*
 * Supplies the recover presenter's view state, creating a new RecoverView$$State on each call.
 */
package com.galvatro.main.galvatro.ui.fragment.auth.recover;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RecoverPresenter$$ViewStateProvider extends ViewStateProvider {
	
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new RecoverView$$State();
	}
}
