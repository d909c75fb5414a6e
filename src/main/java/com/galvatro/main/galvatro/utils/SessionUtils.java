package com.galvatro.main.galvatro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * Identity of this device for the session endpoints.
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    /**
     * The device's ANDROID_ID; it stays the same for the app on this device, so the server can
     * tie the sessions (and the signature of their closing) to the device.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
