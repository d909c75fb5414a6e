/*
 * Adds share, about and link actions to BaseAdapterView; the interface-level SkipStrategy means
 * none of these calls is replayed to a view that attaches later.
 */
package com.galvatro.main.galvatro.ui.fragment.more;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseAdapterView;

@StateStrategyType(SkipStrategy.class)
interface MoreView extends BaseAdapterView {
    void share();

    void openAbout();

    void openLink(String link);
}
