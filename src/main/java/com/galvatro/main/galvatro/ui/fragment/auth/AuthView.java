/*
 * Declares the screen's one own command, showEmailDialog, with SkipStrategy so the email prompt is
 * never replayed; the other commands come from BaseView.
 */
package com.galvatro.main.galvatro.ui.fragment.auth;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.galvatro.main.galvatro.core.base.BaseView;

public interface AuthView extends BaseView {

    @StateStrategyType(SkipStrategy.class)
    void showEmailDialog(SocialTypes socialTypes, String accessToken);
}
