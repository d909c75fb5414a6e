// Stand-in for BottomSheetBuilder (com.github.rubensousa:bottomsheetbuilder), which no registry here
// serves: builds a material BottomSheetDialog (in the given theme) that lists the visible items of a
// menu resource as rows (icon and title, a divider between groups). A tap closes the sheet and hands
// the item to the BottomSheetItemClickListener.
package com.github.rubensousa.bottomsheetbuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Builds the sheet only as a scrolling list of the menu's visible rows inside a plain
 * BottomSheetDialog; unlike the library, which also lays items out as a grid and returns its own
 * BottomSheetMenuDialog subclass, this stub has no grid layout and returns the base dialog type.
 */
public class BottomSheetBuilder {

    /** Items one under the other; the only layout this sheet has. */
    public static final int MODE_LIST = 0;

    private final Context context;
    private final int theme;
    private Menu menu;
    private BottomSheetItemClickListener itemClickListener;

    public BottomSheetBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /** MODE_LIST is the only layout, so there is nothing to switch. */
    public BottomSheetBuilder setMode(int mode) {
        // The mode argument is ignored here, so asking for the library's grid mode still gives the
        // list that createDialog always builds.
        return this;
    }

    @SuppressLint("RestrictedApi")
    public BottomSheetBuilder setMenu(int menuRes) {
        menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuRes, menu);
        return this;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public BottomSheetDialog createDialog() {
        if (menu == null) {
            throw new IllegalStateException("setMenu must be called before createDialog");
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(context, theme);
        Context sheetContext = dialog.getContext();
        float density = sheetContext.getResources().getDisplayMetrics().density;

        LinearLayout list = new LinearLayout(sheetContext);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, (int) (8 * density), 0, (int) (8 * density));

        TypedValue ripple = new TypedValue();
        sheetContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);

        Integer lastGroup = null;
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (lastGroup != null && lastGroup != item.getGroupId()) {
                View divider = new View(sheetContext);
                divider.setBackgroundColor(0x1F000000);
                list.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            lastGroup = item.getGroupId();

            TextView row = new TextView(sheetContext);
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight((int) (48 * density));
            row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding((int) (32 * density));
            row.setEnabled(item.isEnabled());
            if (ripple.resourceId != 0) {
                row.setBackgroundResource(ripple.resourceId);
            }
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onBottomSheetItemClick(item);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        ScrollView scroll = new ScrollView(sheetContext);
        scroll.addView(list);
        dialog.setContentView(scroll);
        return dialog;
    }
}
