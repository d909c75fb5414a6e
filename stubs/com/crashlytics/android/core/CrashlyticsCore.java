// Stand-in for Crashlytics (Fabric, com.crashlytics.sdk.android:crashlytics-core), not served by any registry here:
// non-fatal exceptions go to the Android log instead of a crash-report server.
package com.crashlytics.android.core;

import android.util.Log;

/**
 * Records non-fatal exceptions and messages in the log.
 */
public class CrashlyticsCore {
    private static final String TAG = "CrashlyticsCore";
    private static final CrashlyticsCore INSTANCE = new CrashlyticsCore();

    public static CrashlyticsCore getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.e(TAG, message);
    }

    public void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
