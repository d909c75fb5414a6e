/*
 * Swaps one compound drawable of a TextView while keeping the other three, and rasterises drawable
 * resources such as vectors into bitmaps. Each side setter reads the current drawables,
 * substitutes its own side and hands all four to setDrawable, which applies them with intrinsic
 * bounds.
 */
package com.galvatro.main.galvatro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class DrawableUtils {

    /**
     * Throwing here stops instantiation even by reflection.
     */
    private DrawableUtils() throws Exception {
        throw new Exception("No instances");
    }

    /**
     * With pKeepOld false, null sides are filled from the current drawables; with it true, nulls
     * pass through and clear their side. The side setters pass true only when their new drawable
     * is null.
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
        // Each drawable is sized to its own intrinsic width and height.
        pTextView.setCompoundDrawablesWithIntrinsicBounds(pLeft, pTop, pRight, pBottom);
    }

    public static void setLeftDrawable(TextView pTextView, Drawable pDrawable) {
        // Passing null clears only this side; the other sides are kept.
        Drawable[] drawables = pTextView.getCompoundDrawables();
        setDrawable(pTextView, pDrawable, drawables[1], drawables[2], drawables[3], pDrawable == null);
    }

    public static void setTopDrawable(TextView pTextView, Drawable pDrawable) {
        Drawable[] drawables = pTextView.getCompoundDrawables();
        setDrawable(pTextView, drawables[0], pDrawable, drawables[2], drawables[3], pDrawable == null);
    }

    public static void setRightDrawable(TextView pTextView, Drawable pDrawable) {
        Drawable[] drawables = pTextView.getCompoundDrawables();
        setDrawable(pTextView, drawables[0], drawables[1], pDrawable, drawables[3], pDrawable == null);
    }

    public static void setBottomDrawable(TextView pTextView, Drawable pDrawable) {
        Drawable[] drawables = pTextView.getCompoundDrawables();
        setDrawable(pTextView, drawables[0], drawables[1], drawables[2], pDrawable, pDrawable == null);
    }

    /**
     * Needs a drawable with a positive intrinsic size, since createBitmap rejects a width or
     * height of zero or less.
     */
    public static Bitmap getVectorBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        return getVectorBitmap(context, drawableId, drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight());
    }

    public static Bitmap getVectorBitmap(Context context, int drawableId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Bounds match the bitmap, so the drawable is scaled to fill it; ARGB_8888 keeps
        // transparency at 4 bytes per pixel, so 48×48 takes 9216 bytes.
        drawable.setBounds(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);

        return bitmap;
    }
}
