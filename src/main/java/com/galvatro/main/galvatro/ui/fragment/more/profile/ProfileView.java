/*
 * Screen contract on top of BaseAdapterView; the type-level SkipStrategy makes Moxy drop the four
 * commands declared here unless a view is attached.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseAdapterView;

@StateStrategyType(SkipStrategy.class)
interface ProfileView extends BaseAdapterView {

    @Override
    void hideFullScreenProgress();

    void deleteAccount();

    void statusChanged(String status);

    void showBalanceDialog();
}
