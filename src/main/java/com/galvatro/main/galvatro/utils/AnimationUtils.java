package com.galvatro.main.galvatro.utils;

import android.view.View;

/**
 * Shows or hides a view with a short fade.
 */
public final class AnimationUtils {

    private static final long DURATION = 200;

    private AnimationUtils() {
    }

    /**
     * Fades the view in (made VISIBLE first) or out (GONE at the end). Nothing happens when the
     * view is already in the wanted state.
     */
    public static void setVisibility(boolean visible, View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (visible) {
            if (view.getVisibility() == View.VISIBLE && view.getAlpha() == 1f) {
                return;
            }
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(DURATION).setListener(null);
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            view.animate().alpha(0f).setDuration(DURATION)
                    .withEndAction(() -> view.setVisibility(View.GONE));
        }
    }
}
