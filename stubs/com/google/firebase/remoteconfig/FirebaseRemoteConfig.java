// Stand-in for Firebase Remote Config's old API (com.google.firebase:firebase-config < 20), not served by any
// registry here. There is no config server here: a fetch brings what was published (nothing, unless a run publishes
// values as the project's console would), and a key with no value keeps the static default (the app sets none).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote config client.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final Map<String, String> PUBLISHED = new HashMap<>();

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Sets (or, with null, removes) a value on the config server, as the project's console would. */
    public static synchronized void publish(String key, String value) {
        if (value == null) PUBLISHED.remove(key);
        else PUBLISHED.put(key, value);
    }

    /** Asks the server for values: the published ones, kept until activated. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        synchronized (FirebaseRemoteConfig.class) {
            fetched.clear();
            fetched.putAll(PUBLISHED);
        }
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values active; false when they are the ones already active. */
    public synchronized boolean activateFetched() {
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        return changed;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public synchronized boolean getBoolean(String key) {
        String value = active.get(key);
        return value != null ? Boolean.parseBoolean(value) : DEFAULT_VALUE_FOR_BOOLEAN;
    }
}
