/*
 * Two SeekBars hold offsets from 18 (0 to 82) for the lower and upper bound, under a header that
 * shows the title and "min – max". One shared change callback keeps min no greater than max by
 * pushing the other bar along. It then refreshes the label and reports both bounds to the optional
 * listener. Bounds are read and set as real values, converted by adding or subtracting 18.
 */
package com.galvatro.main.galvatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A titled range from 18 to 100: one slider for the lower bound and one for the upper bound,
 * which never cross.
 */
public class CustomSeekRangeBar extends LinearLayout {

    public interface OnRangeChangeListener {
        void onRangeChanged(int minValue, int maxValue);
    }

    private static final int LOWEST = 18;
    private static final int HIGHEST = 100;

    private final TextView titleView;
    private final TextView valueView;
    private final SeekBar minBar;
    private final SeekBar maxBar;
    private OnRangeChangeListener listener;

    public CustomSeekRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        titleView = new TextView(context);
        valueView = new TextView(context);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(valueView);
        addView(header);
        minBar = new SeekBar(context);
        maxBar = new SeekBar(context);
        // Both bars run 0..82, so their values map to 18..100. For example, progress 12 reads as
        // 30.
        minBar.setMax(HIGHEST - LOWEST);
        maxBar.setMax(HIGHEST - LOWEST);
        // The upper bar starts at its end and the lower at 0, so the range starts at the full 18 –
        // 100.
        maxBar.setProgress(HIGHEST - LOWEST);
        addView(minBar);
        addView(maxBar);
        SeekBar.OnSeekBarChangeListener onChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // When one bar passes the other, the other is set to the same progress. That
                // setProgress runs this callback again for the other bar, which finds no crossing.
                // So the listener gets the same pair twice: dragging min to 50 with max at 40
                // reports (68, 68), then (68, 68) again.
                if (bar == minBar && progress > maxBar.getProgress()) {
                    maxBar.setProgress(progress);
                } else if (bar == maxBar && progress < minBar.getProgress()) {
                    minBar.setProgress(progress);
                }
                showRange();
                if (listener != null) {
                    listener.onRangeChanged(getMinValue(), getMaxValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        minBar.setOnSeekBarChangeListener(onChange);
        maxBar.setOnSeekBarChangeListener(onChange);
        showRange();
    }

    private void showRange() {
        valueView.setText(getMinValue() + " – " + getMaxValue());
    }

    public int getMinValue() {
        return LOWEST + minBar.getProgress();
    }

    public int getMaxValue() {
        return LOWEST + maxBar.getProgress();
    }

    /**
     * Out-of-range values are clamped by the SeekBar, so 10 becomes offset 0, which is 18. A min
     * set above the current max drags the max up through the change callback.
     */
    public void setMinValue(int value) {
        minBar.setProgress(value - LOWEST);
    }

    public void setMaxValue(int value) {
        maxBar.setProgress(value - LOWEST);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSeekBarChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }
}
