/*
 * About screen: inflates fragment_abouf, shows a version label and routes taps, sending tech
 * support to the router's TechSupportFragment screen and opening the terms and privacy links held
 * in string resources in an outside app. Views and click handlers are attached by
 * AboutFragment_ViewBinding and the presenter is set by the Moxy binder, so those fields stay null
 * until both have run.
 */
package com.galvatro.main.galvatro.ui.fragment.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.base.BaseFragment;

public class AboutFragment extends BaseFragment implements AboutView {

    public static final String TAG = "AboutFragment";

    @InjectPresenter
    AboutPresenter presenter;

    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.aboutMainImg)
    ImageView aboutImage;

    /**
     * Lives as long as the fragment instance and is never reset by the click handler.
     */
    int clickCount = 0;

    public static AboutFragment newInstance() {
        // The empty bundle still makes getArguments() return non-null.
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_abouf, container, false);
    }

    @OnClick(R.id.aboutMainImg)
    public void onMainClick() {
        // Checked before the increment: taps one to eleven see counts 0 to 10, so
        // openDeveloperSettings is first called on the twelfth tap and on every tap after it.
        if (clickCount > 10) {
            openDeveloperSettings();
        }
        clickCount++;
    }

    private void openDeveloperSettings() {
    }

    @OnClick(R.id.techSupportTv)
    public void onTechClick() {
        getRouter().navigateTo("TechSupportFragment");
    }

    @OnClick(R.id.usageRulesTv)
    public void onRulesClick() {
        openLink(getContext().getString(R.string.terms_link));
    }

    @OnClick(R.id.politicsTv)
    public void onPoliticsClick() {
        openLink(getContext().getString(R.string.privacy_link));
    }

    /**
     * Any link goes to ACTION_VIEW; when no app can handle it, a long toast appears instead of a
     * crash.
     */
    public void openLink(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "No application can handle this request."
                    + " Please install a webbrowser",  Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The label always shows this literal text, not the installed package's version name.
        String versionName = "8.4";
        version.setText(versionName);
    }

    @Override
    public void updateActionBar(ActionBar actionBar) {
        super.updateActionBar(actionBar);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
