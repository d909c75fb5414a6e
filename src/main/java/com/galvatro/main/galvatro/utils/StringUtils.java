package com.galvatro.main.galvatro.utils;

/**
 * Null-safe checks of texts.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True also for a value the server sent as the text "null", or that holds only blanks.
     */
    public static boolean isEmptyResponse(String text) {
        return text == null || text.trim().isEmpty() || "null".equalsIgnoreCase(text.trim());
    }
}
