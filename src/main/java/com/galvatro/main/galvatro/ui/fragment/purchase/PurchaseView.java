/*
 * View contract for the purchase screen, whose setLikesAvailable is delivered only to views
 * attached at the time of the call.
 */
package com.galvatro.main.galvatro.ui.fragment.purchase;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseView;

public interface PurchaseView extends BaseView {

    @StateStrategyType(SkipStrategy.class)
    void setLikesAvailable(boolean likeIsAvailable);

}
