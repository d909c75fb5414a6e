package com.galvatro.main.galvatro.utils;

/**
 * The YouTube player's API key. The app keeps it hidden; it is not part of this build, so the
 * player gets an empty key and only YouTube itself can refuse it.
 */
public final class KeyApiUtils {

    private KeyApiUtils() {
    }

    public static String getDecodedKey() {
        return "";
    }
}
