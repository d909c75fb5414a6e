package com.galvatro.main.galvatro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Static helpers only.
 */
public final class DrawableUtils {

    /**
     * Throwing here also stops instantiation through reflection.
     */
    private DrawableUtils() throws Exception {
        throw new Exception("No instances");
    }

    /**
     * When pKeepOld is false, null sides are filled from the current drawables, so only the given
     * side changes. When it is true, nulls pass through and clear those sides.
     */
    private static void setDrawable(final TextView pTextView, Drawable pLeft, Drawable pTop,
                                   Drawable pRight, Drawable pBottom, boolean pKeepOld) {
        Drawable[] drawables = pTextView.getCompoundDrawables();
        if (pLeft == null && !pKeepOld) {
            pLeft = drawables[0];
        }
        if (pTop == null && !pKeepOld) {
            pTop = drawables[1];
        }
        if (pRight == null && !pKeepOld) {
            pRight = drawables[2];
        }
        if (pBottom == null && !pKeepOld) {
            pBottom = drawables[3];
        }
        pTextView.setCompoundDrawablesWithIntrinsicBounds(pLeft, pTop, pRight, pBottom);
    }

    public static void setLeftDrawable(TextView pTextView, Drawable pDrawable) {
        // Passing null sets pKeepOld, which clears all four sides, not just this one.
        setDrawable(pTextView, pDrawable, null, null, null, pDrawable == null);
    }

    public static void setTopDrawable(TextView pTextView, Drawable pDrawable) {
        setDrawable(pTextView, null, pDrawable, null, null, pDrawable == null);
    }

    public static void setRightDrawable(TextView pTextView, Drawable pDrawable) {
        setDrawable(pTextView, null, null, pDrawable, null, pDrawable == null);
    }

    public static void setBottomDrawable(TextView pTextView, Drawable pDrawable) {
        setDrawable(pTextView, null, null, null, pDrawable, pDrawable == null);
    }

    public static Bitmap getVectorBitmap(Context context, int drawableId) {
        // Uses the drawable's intrinsic pixel size.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        return getVectorBitmap(context, drawableId, drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight());
    }

    public static Bitmap getVectorBitmap(Context context, int drawableId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // width and height must be positive, or Bitmap.createBitmap throws
        // IllegalArgumentException.
        drawable.setBounds(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);

        return bitmap;
    }
}
