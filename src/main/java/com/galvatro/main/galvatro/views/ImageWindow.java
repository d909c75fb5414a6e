package com.galvatro.main.galvatro.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An attachment tile: an image with a close button in its top right corner.
 */
public class ImageWindow extends FrameLayout {

    public interface OnCloseListener {
        void onClose(View view);
    }

    private final ImageView imageView;
    private final ImageView closeView;

    public ImageWindow(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(closeView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setCloseColor(int color) {
        closeView.setColorFilter(color);
    }

    /**
     * The listener gets this tile, so one listener can remove whichever tile was closed.
     */
    public void setOnCloseListener(OnCloseListener listener) {
        closeView.setOnClickListener(v -> listener.onClose(this));
    }
}
