/*
 * Declares what the settings presenter can ask of its screen: load the avatar from a URL, with no
 * replay for views that attach later.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people.settings_search;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseView;

public interface SettingsSearchView extends BaseView {

    @StateStrategyType(SkipStrategy.class)
    void loadAvatarImage(String src);
}
