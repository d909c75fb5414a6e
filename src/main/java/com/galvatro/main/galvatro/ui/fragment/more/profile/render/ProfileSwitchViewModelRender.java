/*
 * Renders toggle rows. It syncs the switch to the model's enabled flag on each bind and reports
 * user toggles to the profile presenter, tagged with the row's action code.
 */
package com.galvatro.main.galvatro.ui.fragment.more.profile.render;

import androidx.appcompat.widget.SwitchCompat;

import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseViewRender;
import com.galvatro.main.galvatro.core.base.viewholder.BaseViewHolder;
import com.galvatro.main.galvatro.core.base.viewmodel.BaseViewModel;
import com.galvatro.main.galvatro.databinding.ProfileItemSwitchBinding;
import com.galvatro.main.galvatro.ui.fragment.more.profile.ProfilePresenter;
import com.galvatro.main.galvatro.ui.fragment.more.profile.viewmodel.ProfileSwitchViewModel;

public class ProfileSwitchViewModelRender extends BaseViewRender {

    private final ProfilePresenter presenter;

    public ProfileSwitchViewModelRender(ProfilePresenter presenter) {
        super(ProfileSwitchViewModel.class, R.layout.profile_item_switch);
        this.presenter = presenter;
    }

    @Override
    public void bindView(BaseViewModel model, BaseViewHolder holder) {
        super.bindView(model, holder);
        ProfileItemSwitchBinding binding = (ProfileItemSwitchBinding) holder.getBinding();
        ProfileSwitchViewModel switchViewModel = (ProfileSwitchViewModel) model;
        // Read into a local so the lambda keeps this bind's action, not one read later from a
        // model that may have changed.
        int action = switchViewModel.getAction();
        SwitchCompat profileSwitch = (SwitchCompat) binding.getRoot().findViewById(R.id.profileSwitch);
        // Clears the old listener first. Otherwise setChecked on a recycled switch would fire the
        // previous row's listener and send the presenter a change the user never made.
        profileSwitch.setOnCheckedChangeListener(null);
        profileSwitch.setChecked(switchViewModel.isEnabled());
        // Attached only after the state is set, so later callbacks come only from real toggles.
        // Example: a row with action 3 toggled on calls onSwitchCheckedChange(3, true).
        profileSwitch.setOnCheckedChangeListener((compoundButton, b) -> presenter.onSwitchCheckedChange(action, b));
    }
}
