package com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel;

import com.galvatro.main.galvatro.core.base.viewmodel.BaseActionViewModel;

/**
 * A profile setting with an on/off switch; toggling reports the action to the presenter.
 */
public class ProfileSwitchViewModel extends BaseActionViewModel {

    private final String title;
    private final boolean enabled;

    public ProfileSwitchViewModel(String title, int action, boolean enabled) {
        super(action);
        this.title = title;
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getBindingVariable() {
        // profileSwitchViewModel in profile_item_switch.
        return 44;
    }
}
