/*
 * Keeps the app's small persistent state under preference keys: login and session details, a push
 * registration id and its flag, people-search filters, per-alert toggles, tutorial and first-start
 * flags, and unread counters. Each value has a getter and a setter that share one key constant, so
 * the constant's string, not the method name, is what ties stored data to the code. Getters and
 * setters work on their own: nothing here checks values or keeps related keys in step, and clear()
 * is the one call that resets everything at once.
 */
package com.galvatro.main.galvatro.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvatro.main.galvatro.GalvatroApp;

/**
 * Static wrapper over the app's default SharedPreferences. Every call reads GalvatroApp.instance,
 * so it must be set before first use. Writes use commit(), which blocks the calling thread until
 * the disk write ends. Getters return the literal defaults shown when a key is absent.
 */
public class DataStorage {

    /**
     * Each string is the key a value is saved under on disk; renaming one leaves older stored
     * values unread, and the getter then falls back to its default. GCM holds the push
     * registration id while PUSH_SET holds only a flag, so the two are read and written
     * separately.
     */
    private static final String GCM = "DataStorage.GcmId";
    private static final String LOGINUSER = "DataStorage.USER";
    private static final String EVENTS = "DataStorage.EVENTS";
    private static final String PEOPLE_ACCESS = "DataStorage.PEOPLETAB";
    private static final String IS_FIRST_START = "DataStorage.IsFirstStart";
    private static final String SOCIAL_PUSH = "DataStorage.SOCIAL_PUSH";
    private static final String GET_ASSISTANCE_PUSH = "DataStorage.AssistancePush";
    private static final String SOCIAL_ID = "DataStorage.SocialId";
    private static final String TUTORIAL = "DataStorage.TUTORIAL";
    private static final String PEOPLE_TUTORIAL = "DataStorage.SHOWPEOPLETUTORIAL";
    private static final String SEARCH_DIST = "DataStorage.SEARCH_DIST";
    private static final String SEARCH_GENDER = "DataStorage.SEARCH_GENDER";
    private static final String SEARCH_AGE_S = "DataStorage.SEARCH_AGE_S";
    private static final String SEARCH_AGE_E = "DataStorage.SEARCH_AGE_E";
    private static final String SEARCH_USERS = "DataStorage.SEARCH_USERS";
    private static final String PUSH_SET = "DataStorage.PushSet";

    /**
     * Login and token keys use their own prefixes, but they live in the same default preferences
     * file, so clear() removes them too.
     */
    private static final String PROFILE_ID = "Login.ProfileID";
    private static final String LOGIN_TYPE = "Login.Type";
    private static final String SOCIAL_LOGIN = "Login.SocialMode";
    private static final String TOKEN_STORE = "DataStorage.TokenStore";

    /**
     * One key per alert kind; each is read and written on its own, so the seven toggles never
     * affect each other.
     */
    private static final String ALERT_EVAC = "Alert.Evac";
    private static final String ALERT_HELP = "Alert.Help";
    private static final String ALERT_STOLEN = "Alert.Stolen";
    private static final String ALERT_ACCUM = "Alert.Accum";
    private static final String ALERT_TYRE = "Alert.Tyre";
    private static final String ALERT_STUCK = "Alert.Stuck";
    private static final String ALERT_EVAC_ME = "Alert.EvaqMe";
    /**
     * These keys have no prefix and are matched by their exact text like the others.
     */
    private static final String IS_EMAIL_CONFIRMED = "IS_EMAIL_CONFIRMED";
    private static final String IS_NEED_RESET_CACHE = "is_need_reset_cache";

    @Deprecated
    private static final String UNLIM = "unlim";
    private static final String START_SESSION_TIME = "start_session_time";

    /**
     * Looks up the default preferences on each call rather than holding them in a field; every
     * accessor except clear() goes through here.
     */
    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(GalvatroApp.instance);
    }

    /**
     * Removes every key in the default preferences file, including any not defined in this class,
     * so afterwards each getter returns its default again: isFirstStart() and isNeedResetCache()
     * become true and getProfileId() becomes 0.
     */
    public static void clear() {
        PreferenceManager.getDefaultSharedPreferences(GalvatroApp.instance).edit().clear().commit();
    }

    /**
     * Returns commit()'s result, true when the value reached disk, so callers can check the token
     * was saved; several other setters discard that result.
     */
    public static boolean storeToken(String token) {
        return getPreferences().edit().putString(TOKEN_STORE, token).commit();
    }

    public static String getToken() {
        return getPreferences().getString(TOKEN_STORE, "");
    }

    public static boolean saveProfileId(int id) {
        return getPreferences().edit().putInt(PROFILE_ID, id).commit();
    }

    /**
     * Returns 0 when no id was saved, so an unsaved id and a saved 0 read the same.
     */
    public static int getProfileId() {
        return getPreferences().getInt(PROFILE_ID, 0);
    }

    /**
     * Reads no preference: returns the country code of the current resource configuration's
     * locale, such as "US" for en_US.
     */
    public static String getLocale () {
        return GalvatroApp.instance.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Defaults to true, so a fresh install or a cleared store counts as a first start until
     * setFirstStart(false) is stored.
     */
    public static boolean isFirstStart() {
        return getPreferences().getBoolean(IS_FIRST_START, true);
    }

    public static void setFirstStart(boolean value) {
        getPreferences().edit().putBoolean(IS_FIRST_START, value).commit();
    }

    public static boolean isTutorialShown() {
        return getPreferences().getBoolean(TUTORIAL, false);
    }

    public static void setTutorialShown(boolean value) {
        getPreferences().edit().putBoolean(TUTORIAL, value).commit();
    }

    public static boolean isPeopleTutorialShown() {
        return getPreferences().getBoolean(PEOPLE_TUTORIAL, false);
    }

    public static void setPeopleTutorialShown(boolean value) {
        getPreferences().edit().putBoolean(PEOPLE_TUTORIAL, value).commit();
    }

    /**
     * The default applies whenever no distance was saved; setSearchDist stores any int without a
     * range check.
     */
    public static int getSearchDist() {
        return getPreferences().getInt(SEARCH_DIST, 900000);
    }

    public static void setSearchDist(int value) {
        getPreferences().edit().putInt(SEARCH_DIST, value).commit();
    }

    /**
     * Returns -1 while no gender filter has been saved.
     */
    public static int getSearchGender() {
        return getPreferences().getInt(SEARCH_GENDER, -1);
    }

    public static void setSearchGender(int value) {
        getPreferences().edit().putInt(SEARCH_GENDER, value).commit();
    }

    /**
     * Ages default to 18 and 35; the setters store any int, and nothing here checks that the start
     * stays at or below the end.
     */
    public static int getSearchAgeS() {
        return getPreferences().getInt(SEARCH_AGE_S, 18);
    }

    public static void setSearchAgeS(int value) {
        getPreferences().edit().putInt(SEARCH_AGE_S, value).commit();
    }

    public static int getSearchAgeE() {
        return getPreferences().getInt(SEARCH_AGE_E, 35);
    }

    public static void setSearchAgeE(int value) {
        getPreferences().edit().putInt(SEARCH_AGE_E, value).commit();
    }

    /**
     * Reads the PUSH_SET flag only; it says nothing about whether getPushRegId() has a value, as
     * the two keys are set by separate calls.
     */
    public static boolean isGcmSet() {
        return getPreferences().getBoolean(PUSH_SET, false);
    }

    public static void setGcm(boolean value) {
        getPreferences().edit().putBoolean(PUSH_SET, value).commit();
    }

    /**
     * Returns null, not an empty string, when no registration id was stored, so callers must test
     * for null.
     */
    public static String getPushRegId() {
        return getPreferences().getString(GCM, null);
    }

    public static void setPushRegId(String value) {
        getPreferences().edit().putString(GCM, value).commit();
    }

    public static void enableAssistancePush(boolean enable) {
        getPreferences().edit().putBoolean(GET_ASSISTANCE_PUSH, enable).commit();
    }

    /**
     * Both push kinds default to enabled and stay so until their enable method is called with
     * false.
     */
    public static boolean isAssistancePushEnabled(){
        return getPreferences().getBoolean(GET_ASSISTANCE_PUSH, true);
    }

    public static boolean isSocialPushEnabled() {
        return getPreferences().getBoolean(SOCIAL_PUSH, true);
    }

    public static void enableSocialPush(boolean enable) {
        getPreferences().edit().putBoolean(SOCIAL_PUSH, enable).commit();
    }

    public static int getSocialId() {
        return getPreferences().getInt(SOCIAL_ID, 0);
    }

    public static void setSocialId(int value) {
        getPreferences().edit().putInt(SOCIAL_ID, value).commit();
    }

    /**
     * Stores the count under EVENTS and returns whether the commit succeeded; getNewEvents() gives
     * 0 when unset.
     */
    public static boolean saveNewEvents(int events) {
        return getPreferences().edit().putInt(EVENTS, events).commit();
    }

    public static int getNewEvents() {
        return getPreferences().getInt(EVENTS, 0);
    }

    public static boolean savePeopleAccess(boolean show) {
        return getPreferences().edit().putBoolean(PEOPLE_ACCESS, show).commit();
    }

    /**
     * Defaults to false, so people access is off until savePeopleAccess(true) has been committed.
     */
    public static boolean getPeopleAccess() {
        return getPreferences().getBoolean(PEOPLE_ACCESS, false);
    }

    /**
     * Stored as an int under LOGINUSER; 0 when nothing was saved.
     */
    public static int getUserLogin() {
        return getPreferences().getInt(LOGINUSER, 0);
    }

    public static void saveUserLogin(int login) {
        getPreferences().edit().putInt(LOGINUSER, login).commit();
    }

    /**
     * Every alert getter defaults to true, so each alert kind is on until its setter stores false.
     */
    public static boolean getAlertEvac() {
        return getPreferences().getBoolean(ALERT_EVAC, true);
    }

    public static void setAlertEvac(boolean evac) {
        getPreferences().edit().putBoolean(ALERT_EVAC, evac).commit();
    }

    public static boolean getAlertHelp() {
        return getPreferences().getBoolean(ALERT_HELP, true);
    }

    public static void setAlertHelp(boolean help) {
        getPreferences().edit().putBoolean(ALERT_HELP, help).commit();
    }

    public static boolean getAlertStolen() {
        return getPreferences().getBoolean(ALERT_STOLEN, true);
    }

    public static void setAlertStolen(boolean stolen) {
        getPreferences().edit().putBoolean(ALERT_STOLEN, stolen).commit();
    }

    public static boolean getAlertTyre() {
        return getPreferences().getBoolean(ALERT_TYRE, true);
    }

    public static void setAlertTyre(boolean tyre) {
        getPreferences().edit().putBoolean(ALERT_TYRE, tyre).commit();
    }

    public static boolean getAlertAccum() {
        return getPreferences().getBoolean(ALERT_ACCUM, true);
    }

    public static void setAlertAccum(boolean accum) {
        getPreferences().edit().putBoolean(ALERT_ACCUM, accum).commit();
    }

    public static boolean getAlertStuck() {
        return getPreferences().getBoolean(ALERT_STUCK, true);
    }

    public static void setAlertStuck(boolean stuck) {
        getPreferences().edit().putBoolean(ALERT_STUCK, stuck).commit();
    }

    public static boolean getAlertEvacMe() {
        return getPreferences().getBoolean(ALERT_EVAC_ME, true);
    }

    public static void setAlertEvacMe(boolean evacme) {
        getPreferences().edit().putBoolean(ALERT_EVAC_ME, evacme).commit();
    }

    /**
     * Returns the commit result; getLoginType() reads -1 when no type was saved, which tells an
     * unset type apart from a stored 0.
     */
    public static boolean setLoginType(int type) {
        return getPreferences().edit().putInt(LOGIN_TYPE, type).commit();
    }

    public static int getLoginType() {
        return getPreferences().getInt(LOGIN_TYPE, -1);
    }

    /**
     * Kept apart from getLoginType(): setting one does not change the other.
     */
    public static boolean isSocialLogin() {
        return getPreferences().getBoolean(SOCIAL_LOGIN, false);
    }

    public static void setSocialLogin(boolean social) {
        getPreferences().edit().putBoolean(SOCIAL_LOGIN, social).commit();
    }

    /**
     * Defaults to true, so the email counts as confirmed until setEmailConfirmed(false) is stored.
     */
    public static boolean isEmailConfirmed() {
        return getPreferences().getBoolean(IS_EMAIL_CONFIRMED, true);
    }

    public static void setEmailConfirmed(boolean social) {
        getPreferences().edit().putBoolean(IS_EMAIL_CONFIRMED, social).commit();
    }

    /**
     * Defaults to true, so after a fresh install or clear() a reset is reported as needed until
     * setResetCache(false) is stored.
     */
    public static boolean isNeedResetCache() {
        return getPreferences().getBoolean(IS_NEED_RESET_CACHE, true);
    }

    public static void setResetCache(boolean reset) {
        getPreferences().edit().putBoolean(IS_NEED_RESET_CACHE, reset).commit();
    }

    /**
     * Stores the value as a long under START_SESSION_TIME; getSessionTime() returns 0 when none
     * was saved.
     */
    public static void saveSessionTime(long value) {
        getPreferences().edit().putLong(START_SESSION_TIME, value).commit();
    }

    public static long getSessionTime() {
        return getPreferences().getLong(START_SESSION_TIME, 0);
    }

    /**
     * Reads the UNLIM flag, false when unset; both accessors stay deprecated along with their key.
     */
    @Deprecated
    public static boolean isUnlim() {
        return getPreferences().getBoolean(UNLIM, false);
    }

    @Deprecated
    public static void setUnlim(boolean action) {
        getPreferences().edit().putBoolean(UNLIM, action).commit();
    }
    /**
     * Declared apart from the other keys; this counter is separate from the EVENTS counter and
     * defaults to 0.
     */
    private static final String NEW_NOTIFICATIONS = "NEW_NOTIFICATIONS";

    public static int getNewNotifications() {
        return getPreferences().getInt(NEW_NOTIFICATIONS, 0);
    }

    public static void setNewNotifications(int value) {
        getPreferences().edit().putInt(NEW_NOTIFICATIONS, value).commit();
    }

}
