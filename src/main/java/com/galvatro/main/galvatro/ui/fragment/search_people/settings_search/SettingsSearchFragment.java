/*
 * Shows the people-search settings screen, with gender radios, a distance slider, an age range
 * slider and the user's avatar. On first creation it reads a SearchTypeEvent stored under
 * "search_settings" in the arguments to prefill the controls, or falls back to defaults. The
 * presenter supplies the avatar URL through loadAvatarImage. The done button builds a new
 * SearchTypeEvent from the controls, saves it through the preference helper, posts it as a sticky
 * EventBus event and leaves the screen through the router.
 */
package com.galvatro.main.galvatro.ui.fragment.search_people.settings_search;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseFragment;
import com.galvatro.main.galvatro.event.SearchTypeEvent;
import com.galvatro.main.galvatro.utils.ImageUtils;
import com.galvatro.main.galvatro.utils.ViewUtils;
import com.galvatro.main.galvatro.views.CustomSeekBar;
import com.galvatro.main.galvatro.views.CustomSeekRangeBar;
import com.galvatro.main.galvatro.views.RippleAnimation;

import org.greenrobot.eventbus.EventBus;

public class SettingsSearchFragment extends BaseFragment implements SettingsSearchView {

    public static final String TAG = "SettingsSearchFragment";

    @InjectPresenter
    public SettingsSearchPresenter presenter;

    @BindView(R.id.rippleAnimation)
    RippleAnimation rippleAnimation;
    @BindView(R.id.seekBarDistance)
    CustomSeekRangeBar seekBarAge;
    @BindView(R.id.seekBarAge)
    CustomSeekBar seekBarDist;
    @BindView(R.id.avatarImage)
    ImageView avatarImage;
    @BindView(R.id.toolbarLogo)
    TextView toolbarTitle;
    @BindView(R.id.rightToolbarButton)
    TextView doneButton;
    @BindView(R.id.radioButtonMan)
    RadioButton maleRadio;
    @BindView(R.id.radioButtonWoman)
    RadioButton femaleRadio;

    /**
     * This holds the prefill source. It stays null when there are no arguments or no
     * "search_settings" entry, and setupSeekBars then uses its defaults.
     */
    SearchTypeEvent searchTypeEvent;

    public static SettingsSearchFragment newInstance(Bundle arguments) {
        SettingsSearchFragment fragment = new SettingsSearchFragment();
        if (arguments != null)
            fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup below runs only on first creation. When savedInstanceState is non-null, none
        // of the slider, radio, ripple or toolbar setup here runs.
        if (savedInstanceState == null) {
            if (getArguments() != null)
                searchTypeEvent = (SearchTypeEvent) getArguments().getSerializable("search_settings");
            setupSeekBars();
            // Passing false hides the ripple and stops its animation on this screen.
            manageRippleAnimation(false);
            toolbarTitle.setText(R.string.settings_setup_search);
            doneButton.setText(R.string.common_complete);
        }
    }

    @Override
    public void loadAvatarImage(String src) {
        ImageUtils.loadRoundImage(avatarImage, src);
    }

    @OnClick(R.id.rightToolbarButton)
    public void onDoneButtonClick() {
        // Gender is 1 when the male radio is checked and 2 otherwise, which matches the check in
        // setupSeekBars. The ages come straight from the range bar's bounds.
        SearchTypeEvent searchTypeEvent = new SearchTypeEvent(maleRadio.isChecked() ? 1 : 2, getSelectedDistance(), seekBarAge.getMinValue(), seekBarAge.getMaxValue());
        GalvatroApp.getInstance().getApplicationComponent().getPreferenceHelper().saveSearchSettings(searchTypeEvent);
        // The event is saved before it is posted, so the stored settings equal the posted ones.
        // Because it is sticky, a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(searchTypeEvent);
        getRouter().exit();
    }

    @OnClick(R.id.profile)
    public void onProfileClicked() {
        getRouter().navigateTo("ProfileFragmentEmbedded");
    }

    private int getSelectedDistance() {
        // Values up to 99 are multiplied by 1000, so 25 gives 25000. Anything above 99, such as
        // the default 100, becomes 1000000.
        return seekBarDist.getValue() > 99 ? 1000000 : seekBarDist.getValue() * 1000;
    }

    private void setupSeekBars() {
        seekBarAge.setSeekBarChangeListener((minValue, maxValue) -> Log.e("!!!", "new value " + minValue + " " + maxValue));
        seekBarAge.setTitle(getString(R.string.user_age));
        seekBarDist.setSeekBarChangeListener(value -> {
        });
        seekBarDist.setTitle(getString(R.string.settings_distance));
        if (searchTypeEvent != null) {
            // The radios are set only on this branch. A gender of anything other than 1 checks the
            // female radio.
            seekBarDist.setValue(getDistanceValue());
            seekBarAge.setMinValue(searchTypeEvent.getMinAge());
            seekBarAge.setMaxValue(searchTypeEvent.getMaxAge());
            if (searchTypeEvent.getGender() == 1)
                maleRadio.setChecked(true);
            else femaleRadio.setChecked(true);
        } else {
            // These defaults apply when nothing was passed. The distance of 100 saves as 1000000,
            // ages run from 18 to 100, and no radio is checked here.
            seekBarDist.setValue(100);
            seekBarAge.setMinValue(18);
            seekBarAge.setMaxValue(100);
        }
    }

    private int getDistanceValue() {
        // This reverses getSelectedDistance using integer division and a cap of 100. So 25000
        // gives 25, and 1000000 gives 1000, which is capped to 100 and saves back as 1000000.
        int val = searchTypeEvent.getDistanceValue() / 1000;
        return val > 100 ? 100 : val;
    }

    private void manageRippleAnimation(boolean flag) {
        ViewUtils.setVisibility(flag, rippleAnimation);
        if (flag)
            rippleAnimation.startRippleAnimation();
        else rippleAnimation.stopRippleAnimation();
    }

    @Override
    public boolean bottomMenuEnabled() {
        return true;
    }
}
