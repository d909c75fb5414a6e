/*
 * Wraps a FirebaseRemoteConfig whose settings are applied and whose first fetch starts in the
 * constructor. A successful fetch activates the fetched values, then hands each queued listener
 * the value of its key and removes it. Getters read the active values by key, so until a fetch
 * succeeds they return whatever the config already holds. requestNewVersionForUpdate starts
 * another fetch and queues a listener for the version key.
 */
package com.galvatro.main.galvatro.ui.dialog.rate;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RemoteConfigHelper {
    public static final String TAG = RemoteConfigHelper.class.getSimpleName();

    private static final String KEY_NEW_VERSION = "current_version_applicant_android";
    private static final String KEY_FEATURE_TOGGLE_HH = "feature_toggle_hh_auth";
    private static final String KEY_FORCE_DISPLAY_RATE = "force_display_rate_purpose_on_triggers";


    /**
     * Each listener maps to the key whose value it gets; queuing the same listener again only
     * replaces its key.
     */
    private Map<FetchListener, String> listenersMap = new HashMap<>();

    private boolean isFetched;

    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigHelper(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;

        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);

        fetchRemoteConfig(this.remoteConfig);
    }

    private void fetchRemoteConfig(final FirebaseRemoteConfig remoteConfig) {
        // 12 hours is 43,200 seconds; cached values younger than that are served instead of a new
        // download.
        long cacheExpiration = 3600 * 12; // 12 hours in seconds

        final Task<Void> task = remoteConfig.fetch(cacheExpiration);
        task.addOnCompleteListener(task1 -> {
            // On failure nothing is activated and queued listeners stay in the map until a later
            // fetch succeeds.
            if (task.isSuccessful()) {
                isFetched = true;
                remoteConfig.activateFetched();
                notifyListeners();
                Log.d(TAG, "RemoteConfigHelper: success");
            } else {
                Log.d(TAG, "RemoteConfigHelper: failed");
            }
        });
    }

    private void notifyListeners() {
        // The explicit iterator lets each entry be removed during the loop without a
        // ConcurrentModificationException, so each listener fires once.
        final Iterator<Map.Entry<FetchListener, String>> iterator = listenersMap.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<FetchListener, String> entry = iterator.next();
            final String key = entry.getValue();
            final FetchListener listener = entry.getKey();
            final String value = getString(key);
            listener.onSuccess(value);
            iterator.remove();
        }
    }

    public String getString(String key) {
        final String result = remoteConfig.getString(key);
        // Never returns null, which RateHelper relies on when it checks the force value for
        // emptiness.
        return result != null ? result : "";
    }

    public boolean getBoolean(String key) {
        return remoteConfig.getBoolean(key);
    }

    public String getForceDisplayRate() {
        return getString(KEY_FORCE_DISPLAY_RATE);
    }

    public String getNewVersionForUpdate() {
        return getString(KEY_NEW_VERSION);
    }

    public boolean isHHEnabled() {
        return getBoolean(KEY_FEATURE_TOGGLE_HH);
    }

    public void requestNewVersionForUpdate(FetchListener listener) {
        // Every request starts its own fetch; the listener is called only when a fetch completes
        // successfully.
        fetchRemoteConfig(remoteConfig);
        listenersMap.put(listener, KEY_NEW_VERSION);
    }

    public interface FetchListener {

        void onSuccess(String s);
    }
}
