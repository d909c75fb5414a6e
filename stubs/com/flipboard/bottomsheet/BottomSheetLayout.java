// Stand-in for Flipboard's BottomSheet (com.flipboard:bottomsheet-core), which no registry here
// serves: a FrameLayout around the screen's content that slides a sheet view up from its bottom over
// a dimmed content; tapping the dim or dismissSheet() slides it away.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class BottomSheetLayout extends FrameLayout {

    private static final long ANIMATION_MS = 250;

    private View dim;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the view as the sheet, in place of any sheet already shown. */
    public void showWithSheetView(final View view) {
        if (sheetView != null) {
            removeSheetViews(dim, sheetView);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dim = new View(getContext());
        dim.setBackgroundColor(0x80000000);
        dim.setOnClickListener(v -> dismissSheet());
        dim.setAlpha(0f);
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        sheetView = view;
        // The sheet swallows taps so that they do not reach the dim behind it.
        sheetView.setClickable(true);
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dim.animate().alpha(1f).setDuration(ANIMATION_MS).start();
        sheetView.setTranslationY(getHeight());
        sheetView.animate().translationY(0f).setDuration(ANIMATION_MS).start();
    }

    public void dismissSheet() {
        if (sheetView == null) {
            return;
        }
        final View oldDim = dim;
        final View oldSheet = sheetView;
        dim = null;
        sheetView = null;
        oldDim.setOnClickListener(null);
        oldDim.animate().alpha(0f).setDuration(ANIMATION_MS).start();
        oldSheet.animate().translationY(Math.max(oldSheet.getHeight(), 1)).setDuration(ANIMATION_MS)
                .withEndAction(() -> removeSheetViews(oldDim, oldSheet)).start();
    }

    private void removeSheetViews(View oldDim, View oldSheet) {
        oldDim.animate().cancel();
        oldSheet.animate().cancel();
        removeView(oldDim);
        removeView(oldSheet);
    }
}
