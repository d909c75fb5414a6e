/*
 * Wraps the app's default SharedPreferences with typed accessors for six rating keys. Each key has
 * a put, two gets, a remove and a contains method. getRatingEntity reads all six values and
 * combines them into one object. removeAll and isEmpty act on the same six keys together. Every
 * write goes through commit, so it is saved synchronously before the method returns.
 */
package ru.rentero.autopreferences.build;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvatro.main.galvatro.ui.dialog.rate.RatingEntity;

public final class RatingPreferences {

    private static final String TAG = "RatingPreferences";

    private final Context context;

    /**
     * Stays null until the first read or write, then holds the default preferences for the rest of
     * this object's life.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Package-private, so outside callers must get an instance through AppPreferences in this
     * package.
     */
    RatingPreferences(Context context) {
        this.context = context;
    }

    /**
     * Each accessor calls this method instead of reading the field, so the lookup happens once on
     * first use.
     */
    private SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return sharedPreferences;
    }

    public RatingEntity getRatingEntity() {
        // Values are read in this order and passed by position. Any absent key gives the
        // no-argument default, so an empty store yields 0, "", 0L, 0, "" and 0.
        return new RatingEntity(getValue(), getVersion(), getDate(), getStep(), getForce(), getFirst_skip_rate());
    }

    public void putValue(int value) {
        // commit blocks until the value is persisted. Its boolean success result is not passed to
        // the caller.
        getSharedPreferences().edit().putInt("rating_value", value).commit();
    }

    public int getValue() {
        return getSharedPreferences().getInt("rating_value", 0);
    }

    /**
     * Lets the caller choose the fallback, for example getValue(-1) returns -1 when "rating_value"
     * was never stored.
     */
    public int getValue(int defValue) {
        return getSharedPreferences().getInt("rating_value", defValue);
    }

    public void removeValue() {
        getSharedPreferences().edit().remove("rating_value").commit();
    }

    /**
     * getValue cannot tell a stored 0 from a missing key, because both return 0. This method can.
     */
    public boolean containsValue() {
        return getSharedPreferences().contains("rating_value");
    }

    public void putVersion(String version) {
        getSharedPreferences().edit().putString("rating_version", version).commit();
    }

    public String getVersion() {
        return getSharedPreferences().getString("rating_version", "");
    }

    public String getVersion(String defValue) {
        return getSharedPreferences().getString("rating_version", defValue);
    }

    public void removeVersion() {
        getSharedPreferences().edit().remove("rating_version").commit();
    }

    public boolean containsVersion() {
        return getSharedPreferences().contains("rating_version");
    }

    public void putDate(long date) {
        getSharedPreferences().edit().putLong("rating_date", date).commit();
    }

    public long getDate() {
        // Each key must always be written with the same type. Reading a key stored as another type
        // with getLong throws a ClassCastException.
        return getSharedPreferences().getLong("rating_date", 0L);
    }

    public long getDate(long defValue) {
        return getSharedPreferences().getLong("rating_date", defValue);
    }

    public void removeDate() {
        getSharedPreferences().edit().remove("rating_date").commit();
    }

    public boolean containsDate() {
        return getSharedPreferences().contains("rating_date");
    }

    public void putStep(int step) {
        getSharedPreferences().edit().putInt("rating_step", step).commit();
    }

    public int getStep() {
        return getSharedPreferences().getInt("rating_step", 0);
    }

    public int getStep(int defValue) {
        return getSharedPreferences().getInt("rating_step", defValue);
    }

    public void removeStep() {
        getSharedPreferences().edit().remove("rating_step").commit();
    }

    public boolean containsStep() {
        return getSharedPreferences().contains("rating_step");
    }

    public void putForce(String force) {
        getSharedPreferences().edit().putString("rating_force", force).commit();
    }

    public String getForce() {
        return getSharedPreferences().getString("rating_force", "");
    }

    public String getForce(String defValue) {
        return getSharedPreferences().getString("rating_force", defValue);
    }

    public void removeForce() {
        getSharedPreferences().edit().remove("rating_force").commit();
    }

    public boolean containsForce() {
        return getSharedPreferences().contains("rating_force");
    }

    public void putFirst_skip_rate(int first_skip_rate) {
        getSharedPreferences().edit().putInt("rating_first_skip_rate", first_skip_rate).commit();
    }

    public int getFirst_skip_rate() {
        return getSharedPreferences().getInt("rating_first_skip_rate", 0);
    }

    public int getFirst_skip_rate(int defValue) {
        return getSharedPreferences().getInt("rating_first_skip_rate", defValue);
    }

    public void removeFirst_skip_rate() {
        getSharedPreferences().edit().remove("rating_first_skip_rate").commit();
    }

    public boolean containsFirst_skip_rate() {
        return getSharedPreferences().contains("rating_first_skip_rate");
    }

    /**
     * All six removals are queued on one editor and saved with a single commit, so no partial
     * clear is persisted.
     */
    public void removeAll() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove("rating_value");
        editor.remove("rating_version");
        editor.remove("rating_date");
        editor.remove("rating_step");
        editor.remove("rating_force");
        editor.remove("rating_first_skip_rate");
        editor.commit();
    }

    /**
     * Returns true only when none of the six keys exist. A key set to its default value, such as 0
     * or "", still counts as present.
     */
    public boolean isEmpty() {
        SharedPreferences preferences = getSharedPreferences();
        return !preferences.contains("rating_value") &&
                !preferences.contains("rating_version") &&
                !preferences.contains("rating_date") &&
                !preferences.contains("rating_step") &&
                !preferences.contains("rating_force") &&
                !preferences.contains("rating_first_skip_rate");
    }

}
