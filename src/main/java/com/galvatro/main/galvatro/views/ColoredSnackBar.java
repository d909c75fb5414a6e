/*
 * Static helpers that recolour a given Snackbar in place. Each sets the background of its view to
 * one of three fixed colours and its text to white, then returns the same instance so a call can
 * be chained before show().
 */
package com.galvatro.main.galvatro.views;

import android.graphics.Color;

import com.google.android.material.snackbar.Snackbar;

/**
 * Tints a Snackbar by the kind of message: alert (red), info (dark blue) or confirm (green).
 */
public final class ColoredSnackBar {

    /**
     * Parsed once, when the class loads, from the #RRGGBB form.
     */
    private static final int ALERT = Color.parseColor("#C62828");
    private static final int INFO = Color.parseColor("#1E2A3A");
    private static final int CONFIRM = Color.parseColor("#2E7D32");

    private ColoredSnackBar() {
    }

    private static Snackbar colored(Snackbar snackbar, int color) {
        snackbar.getView().setBackgroundColor(color);
        snackbar.setTextColor(Color.WHITE);
        return snackbar;
    }

    public static Snackbar alert(Snackbar snackbar) {
        return colored(snackbar, ALERT);
    }

    public static Snackbar info(Snackbar snackbar) {
        return colored(snackbar, INFO);
    }

    public static Snackbar confirm(Snackbar snackbar) {
        return colored(snackbar, CONFIRM);
    }
}
