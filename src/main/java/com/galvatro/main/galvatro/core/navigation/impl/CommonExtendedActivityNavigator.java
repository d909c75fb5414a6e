/*
 * Navigator variant that builds only AlertFragment and ChoseRegionFragment itself and defers every
 * other fragment key to ApplicationNavigator. It opens CommonActivity only for "ChatFragment"; all
 * other keys get a null intent.
 */
package com.galvatro.main.galvatro.core.navigation.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galvatro.main.galvatro.ui.activity.CommonActivity;
import com.galvatro.main.galvatro.ui.fragment.alert.AlertFragment;
import com.galvatro.main.galvatro.ui.fragment.more.choseRegion.ChoseRegionFragment;

public class CommonExtendedActivityNavigator extends ApplicationNavigator {
    public static final String TAG = CommonExtendedActivityNavigator.class.getSimpleName();

    public CommonExtendedActivityNavigator(AppCompatActivity activity, int containerId) {
        super(activity, containerId);
    }

    @Override
    protected Intent createActivityIntent(String screenKey, Object data) {
        // Replaces the parent's intent table, so "AlertFragment" and "ChoseRegionFragment", which
        // the parent sends to activities, yield null here and reach createFragment.
        switch (screenKey) {
            case "ChatFragment":
                return CommonActivity.newIntent(activity, screenKey, (Bundle) data);
        }

        return null;
    }

    @Override
    protected Fragment createFragment(String screenKey, Object data) {
        switch (screenKey) {
            case "AlertFragment":
                return AlertFragment.newInstance((Bundle) data);
            case "ChoseRegionFragment":
                return ChoseRegionFragment.newInstance((Bundle) data);
            default:
                return super.createFragment(screenKey, data);
        }
    }
}
