/*
 * Supplies a new BlockedUsersView$$State as the blocked-users presenter's view state, one fresh
 * instance on every getViewState call.
 */
package com.galvatro.main.galvatro.ui.fragment.blocked_users;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BlockedUsersPresenter$$ViewStateProvider extends ViewStateProvider {
    public BlockedUsersPresenter$$ViewStateProvider() {
    }

    public MvpViewState<? extends MvpView> getViewState() {
        return new BlockedUsersView$$State();
    }
}
