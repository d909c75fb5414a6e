/*
 * A horizontal row of equal-width TextView tabs, built from the android:entries text array, that
 * shows its selection by colour. Clicking a tab selects it through setSelectedTab and then gives
 * the optional listener its position and text. setSelectedTab called on its own repaints without
 * telling the listener. setEnabled passes the state on to each tab and repaints, so the selection
 * is grey instead of red while disabled.
 */
package com.galvatro.main.galvatro.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs of which exactly one is selected. The tab texts come from android:entries.
 */
public class SwitchMultiButton extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private static final int SELECTED = Color.parseColor("#E53935");
    private static final int DISABLED = Color.parseColor("#9E9E9E");

    private OnSwitchListener listener;
    private int selectedTab;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Reads only android:entries, and recycles the TypedArray as soon as the texts are copied
        // out.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] tabs = a.getTextArray(0);
        a.recycle();
        // Without entries no tabs are added and selectedTab stays 0.
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            // Copied into a local so that each click lambda keeps its own index.
            int position = i;
            tab.setOnClickListener(v -> {
                setSelectedTab(position);
                if (listener != null) {
                    listener.onSwitch(position, tab.getText().toString());
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setSelectedTab(0);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * Selects a tab without calling the listener.
     */
    public void setSelectedTab(int position) {
        // Any int is stored. A position outside the tabs leaves every tab unselected, while
        // getSelectedTab still returns it.
        selectedTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setBackgroundColor(selected ? (isEnabled() ? SELECTED : DISABLED) : Color.TRANSPARENT);
            tab.setTextColor(selected ? Color.WHITE : (isEnabled() ? SELECTED : DISABLED));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
        // Repaints with the new enabled state. The selected tab is white on red when enabled and
        // white on grey when disabled; unselected tabs take that red or grey as their text colour.
        setSelectedTab(selectedTab);
    }
}
