/*
 * A vertical LinearLayout built in code. A header row holds a title that takes the spare width and
 * a value label, and a SeekBar running 0 to 100 sits below it. The SeekBar's change callback keeps
 * the label in step and passes every progress change, from the user or from setValue, to the one
 * optional listener.
 */
package com.galvatro.main.galvatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A titled slider from 0 to 100 that shows its value beside the title.
 */
public class CustomSeekBar extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChanged(int value);
    }

    private static final int MAX = 100;

    private final TextView titleView;
    private final TextView valueView;
    private final SeekBar seekBar;
    private OnValueChangeListener listener;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        titleView = new TextView(context);
        valueView = new TextView(context);
        // Width 0 with weight 1 lets the title fill the row and pushes the value label to the
        // right end.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(valueView);
        addView(header);
        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        addView(seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                valueView.setText(String.valueOf(progress));
                if (listener != null) {
                    listener.onValueChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Shows the starting progress of 0, since no change callback fires for it.
        valueView.setText(String.valueOf(seekBar.getProgress()));
    }

    public int getValue() {
        return seekBar.getProgress();
    }

    public void setValue(int value) {
        // The SeekBar clamps the value to 0..100, so 150 becomes 100. A change reaches the
        // listener through the change callback.
        seekBar.setProgress(value);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSeekBarChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }
}
