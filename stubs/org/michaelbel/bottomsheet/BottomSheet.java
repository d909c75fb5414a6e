// Stand-in for michaelbel's BottomSheet (org.michaelbel:bottomsheet), which no registry here serves:
// a material bottom sheet dialog with an optional title over the visible items of a menu resource.
// A tap closes the sheet and calls the listener with the item's index among the shown items.
package org.michaelbel.bottomsheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheet extends BottomSheetDialog {

    private BottomSheet(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private int menuRes;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMenu(int menuRes, DialogInterface.OnClickListener listener) {
            this.menuRes = menuRes;
            this.listener = listener;
            return this;
        }

        @SuppressLint("RestrictedApi")
        public BottomSheet show() {
            final BottomSheet sheet = new BottomSheet(context);
            Context sheetContext = sheet.getContext();
            float density = sheetContext.getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);

            LinearLayout list = new LinearLayout(sheetContext);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setPadding(0, (int) (8 * density), 0, (int) (8 * density));

            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(sheetContext);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleView.setPadding(padding, padding / 2, padding, padding / 2);
                list.addView(titleView);
            }

            TypedValue ripple = new TypedValue();
            sheetContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);

            if (menuRes != 0) {
                Menu menu = new MenuBuilder(sheetContext);
                new MenuInflater(sheetContext).inflate(menuRes, menu);
                int shown = 0;
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    if (!item.isVisible()) {
                        continue;
                    }
                    final int index = shown++;
                    TextView row = new TextView(sheetContext);
                    row.setText(item.getTitle());
                    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setMinHeight((int) (48 * density));
                    row.setPadding(padding, 0, padding, 0);
                    row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
                    row.setCompoundDrawablePadding((int) (32 * density));
                    if (ripple.resourceId != 0) {
                        row.setBackgroundResource(ripple.resourceId);
                    }
                    row.setOnClickListener(v -> {
                        sheet.dismiss();
                        if (listener != null) {
                            listener.onClick(sheet, index);
                        }
                    });
                    list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            ScrollView scroll = new ScrollView(sheetContext);
            scroll.addView(list);
            sheet.setContentView(scroll);
            sheet.show();
            return sheet;
        }
    }
}
