/*
 * Supplies the MVP framework with a new NotificationsView$$State each time a view state is
 * requested for NotificationsPresenter.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class NotificationsPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new NotificationsView$$State();
	}
}
