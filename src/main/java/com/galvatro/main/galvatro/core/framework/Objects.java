/*
 * Two null helpers: requireNonNull throws a NullPointerException with no message for null and
 * otherwise returns its argument.
 */
package com.galvatro.main.galvatro.core.framework;

/**
 * Небольшая реализация стандартной либы
 */
public final class Objects {

    private Objects() {
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
