package com.galvatro.main.galvatro.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Intents to take a photo or to pick an image, or null when no app on the device handles them.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static Intent createCameraIntent(Activity activity) {
        return resolvable(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    public static Intent createPickIntent(Activity activity) {
        return resolvable(activity,
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"));
    }

    private static Intent resolvable(Activity activity, Intent intent) {
        if (activity == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }
}
