/*
 * Static view helpers that skip null views. They switch visibility between VISIBLE and GONE,
 * convert dp to pixels with the system display density, and close the soft keyboard.
 * setTextAndVisibility sets the text first and then goes through setVisibility. The Activity form
 * of hideSoftKeyboard picks a view and hands it to the View form, which reads the window token the
 * input method needs.
 */
package com.galvatro.main.galvatro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * View helpers. Null views are skipped.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * VISIBLE when visible, GONE otherwise.
     */
    public static void setVisibility(boolean visible, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Density-independent pixels to pixels, with the screen's density.
     */
    public static int dpToPx(int dp) {
        // Reads the system resources, so no Context is needed. For example, 16 dp at density 2.75
        // is 44.0, which rounds to 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Sets the text and shows the view only when the text is not empty.
     */
    public static void setTextAndVisibility(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        setVisibility(!StringUtils.isEmpty(text), view);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        // When no view has focus, the decor view still gives the window's token, so the keyboard
        // can be hidden anyway.
        hideSoftKeyboard(focused != null ? focused : activity.getWindow().getDecorView());
    }

    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
