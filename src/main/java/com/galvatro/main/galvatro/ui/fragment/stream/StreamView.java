/*
 * View contract for the stream screen, adding nothing to BaseView; the annotation makes
 * AddToEndSingleStrategy the default for its commands.
 */
package com.galvatro.main.galvatro.ui.fragment.stream;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseView;

@StateStrategyType(AddToEndSingleStrategy.class)
interface StreamView extends BaseView {
}
