/*
 * Reserves a gap below each row equal to the divider's intrinsic height, then paints the divider
 * into that gap for every attached child except the last. The divider starts 16dp in from the
 * list's left padding and ends at its right padding.
 */
package com.galvatro.main.galvatro.common.recycler.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable under every row but the last, inset from the left by 16dp.
 */
public class DividerItemDecorationPadding extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int padding;

    public DividerItemDecorationPadding(Context context, @DrawableRes int dividerRes) {
        divider = ContextCompat.getDrawable(context, dividerRes);
        // Converts 16dp to pixels, and the cast truncates: density 2.0 gives 32px and density 1.5
        // gives 24px.
        padding = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Every item, the last included, gets this bottom gap. onDraw leaves the last attached
        // child's gap unpainted.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + padding;
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops before the last attached child, not the last adapter item, so the bottom row on
        // screen gets no divider even when more items follow. With zero or one child the loop does
        // not run.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // Adding the child's bottom margin places the divider just below that margin, inside
            // the gap that getItemOffsets reserved.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
