/*
 * Declares the notifications screen's view methods on top of the swipe-adapter base view: loading
 * and stub toggles, test(), and a gift dialog for a sender.
 */
package com.galvatro.main.galvatro.ui.fragment.notifications;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseSwipeAdapterView;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.gifts.Gift;

/**
 * Type-level SkipStrategy is the default for these methods, so their calls are not queued for
 * views that attach later.
 */
@StateStrategyType(SkipStrategy.class)
interface NotificationsView extends BaseSwipeAdapterView {

    void showLoading(boolean isLoading);

    void showStub(boolean isStub);

    void test();

    void showGiftDialog(ProfileType senderUser, Gift gift);
}
