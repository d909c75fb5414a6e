package com.galvatro.main.galvatro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvatro.main.galvatro.event.SearchTypeEvent;
import com.galvatro.main.galvatro.models.dto.ChatMessageListType;
import com.galvatro.main.galvatro.models.dto.MessagesListType;
import com.galvatro.main.galvatro.models.dto.ProfileType;
import com.galvatro.main.galvatro.models.dto.StreamType;
import com.galvatro.main.galvatro.ui.fragment.search_people.FirstLikeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The app's cached answers and screen settings, kept as JSON in their own preferences file (apart
 * from DataStorage's), so that clear() drops them on logout without touching anything else.
 */
public class PreferencesHelper {

    private static final String PREFERENCES_NAME = "galvatro_cache";

    private static final String PROFILE = "profile";
    private static final String STREAM = "stream";
    private static final String MESSAGES = "messages";
    private static final String CHAT_MESSAGES = "chat_messages_";
    private static final String FIRST_LIKE_INFO = "first_like_info";
    private static final String SEARCH_SETTINGS = "search_settings";
    private static final String CLEAR_CACHE_STAGE_1 = "clear_cache_stage_1";
    private static final String LITE_MODE = "lite_mode";
    private static final String RATE_DEBUG_MODE = "rate_debug_mode";

    private final SharedPreferences preferences;
    private final Gson gson;

    public PreferencesHelper(Context context, Gson gson) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.gson = gson;
    }

    /**
     * The last profile of the user received from the server, or null.
     */
    public ProfileType getCachedProfile() {
        return read(PROFILE, ProfileType.class);
    }

    public void saveUserProfile(ProfileType profile) {
        write(PROFILE, profile);
    }

    public StreamType getCachedStream() {
        return read(STREAM, StreamType.class);
    }

    public MessagesListType getMessages() {
        return read(MESSAGES, MessagesListType.class);
    }

    public void saveMessages(MessagesListType messages) {
        write(MESSAGES, messages);
    }

    /**
     * The last loaded messages of the chat with this relation id, or null.
     */
    public ChatMessageListType getChatMessages(int relationId) {
        return read(CHAT_MESSAGES + relationId, ChatMessageListType.class);
    }

    public void saveChatMessages(int relationId, ChatMessageListType messages) {
        write(CHAT_MESSAGES + relationId, messages);
    }

    /**
     * Which first-time hints the user has already seen; all unseen until saved.
     */
    public FirstLikeInfo getFirstLikeInfo() {
        FirstLikeInfo info = read(FIRST_LIKE_INFO, FirstLikeInfo.class);
        return info != null ? info : new FirstLikeInfo();
    }

    public void saveFirstLikeInfo(FirstLikeInfo info) {
        write(FIRST_LIKE_INFO, info);
    }

    /**
     * The people search filters the user saved, or null when none were saved.
     */
    public SearchTypeEvent getSearchSettings() {
        return read(SEARCH_SETTINGS, SearchTypeEvent.class);
    }

    public void saveSearchSettings(SearchTypeEvent settings) {
        write(SEARCH_SETTINGS, settings);
    }

    public boolean isClearCacheStage1() {
        return preferences.getBoolean(CLEAR_CACHE_STAGE_1, false);
    }

    public void setClearCacheStage1(boolean cleared) {
        preferences.edit().putBoolean(CLEAR_CACHE_STAGE_1, cleared).apply();
    }

    /**
     * Lite mode keeps images out of the memory cache. Off unless set.
     */
    public boolean useLiteMode() {
        return preferences.getBoolean(LITE_MODE, false);
    }

    /**
     * Shows the rate dialog even where it is disabled. Off unless set.
     */
    public boolean isEnableRateDebugMode() {
        return preferences.getBoolean(RATE_DEBUG_MODE, false);
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    private <T> T read(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            // A value of an older format is dropped rather than breaking the screen.
            preferences.edit().remove(key).apply();
            return null;
        }
    }

    private void write(String key, Object value) {
        preferences.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }
}
