package com.galvatro.main.galvatro.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * Opens the store page of an app and the system settings page of an app.
 */
public final class OpenHelper {

    private OpenHelper() {
    }

    /**
     * The Play Store app when it is installed, the store's web page otherwise.
     */
    public static void openGooglePlay(Context context, String packageName) {
        try {
            context.startActivity(newTask(context,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))));
        } catch (ActivityNotFoundException e) {
            UrlUtils.openLink(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * The app's page in the system settings, where the user can grant a permission denied for good.
     */
    public static void openPackageDetails(Fragment fragment, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static Intent newTask(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
