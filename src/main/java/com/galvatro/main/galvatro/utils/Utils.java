package com.galvatro.main.galvatro.utils;

/**
 * Small checks the standard library of API 19 lacks.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
}
