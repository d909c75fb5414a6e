/*
 * Hands out preference accessors tied to one Context, creating each accessor on first request and
 * returning that same instance afterwards.
 */
package ru.rentero.autopreferences.build;

import android.content.Context;

import java.util.HashMap;

public final class AppPreferences {

    private final Context context;

    /**
     * Caches accessors under their class name, so each key must be unique per accessor type.
     */
    private final HashMap<String, Object> preferencesMap = new HashMap<>();

    public AppPreferences(
            Context context) {
        this.context = context;
    }

    public RatingPreferences getRatingPreferences() {
        RatingPreferences preferences = (RatingPreferences) preferencesMap.get("RatingPreferences");
        // A null lookup means this is the first request, so the accessor is built once and stored.
        if (preferences == null) {
            preferences = new RatingPreferences(context);
            preferencesMap.put("RatingPreferences", preferences);
        }
        return preferences;
    }
}
