package com.galvatro.main.galvatro.utils;

/**
 * Compares dotted version names such as "8.4" and "8.10.1".
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    /**
     * Negative when first is older than second, 0 when equal, positive when newer. Parts are
     * compared as numbers and a missing part counts as 0, so "8.4" equals "8.4.0". An empty version
     * counts as 0. A part that is not a number throws NumberFormatException.
     */
    public static int versionCompare(String first, String second) {
        String[] a = first == null || first.trim().isEmpty() ? new String[0] : first.trim().split("\\.");
        String[] b = second == null || second.trim().isEmpty() ? new String[0] : second.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
