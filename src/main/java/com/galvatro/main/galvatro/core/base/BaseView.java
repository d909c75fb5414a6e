/*
 * Base Moxy view commands; showMessage uses AddToEndSingleStrategy, so only the latest message
 * stays queued for replay to a reattached view.
 */
package com.galvatro.main.galvatro.core.base;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface BaseView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMessage(CharSequence message);

    void manageFullProgress(boolean show);
}
