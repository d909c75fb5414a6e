/*
 * View contract for the blocked-users screen, adding loader and stub toggles to the swipe-adapter
 * view.
 */
package com.galvatro.main.galvatro.ui.fragment.blocked_users;

import com.galvatro.main.galvatro.core.base.BaseSwipeAdapterView;

interface BlockedUsersView extends BaseSwipeAdapterView {

    void showLoading(boolean enable);

    void showStub(boolean enable);
}
