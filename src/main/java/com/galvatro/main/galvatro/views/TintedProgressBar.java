/*
 * An indeterminate ProgressBar whose spinner colour is set by setColor, applied as a tint list of
 * one colour for every state.
 */
package com.galvatro.main.galvatro.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinning progress bar whose colour the owner sets.
 */
public class TintedProgressBar extends ProgressBar {

    public TintedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
