// Stand-in for FrescoImageViewer (com.github.stfalcon:frescoimageviewer), which no registry here
// serves: a full-screen dialog that pages through the given images (urls, Uris, files…, loaded with
// Glide), zooms them by pinch or double tap when allowed, and closes on a vertical fling-away when
// swipe-to-dismiss is allowed.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageViewer {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Dialog dialog;

    private ImageViewer(Builder<?> builder) {
        dialog = new Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(builder.context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new ImagesAdapter(new ArrayList<Object>(builder.images), builder.zooming, builder.swipeToDismiss));
        dialog.setContentView(pager);
    }

    private void show() {
        dialog.show();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private boolean zooming = true;
        private boolean swipeToDismiss = true;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> allowZooming(boolean value) {
            zooming = value;
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean value) {
            swipeToDismiss = value;
            return this;
        }

        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(this);
            viewer.show();
            return viewer;
        }
    }

    private class ImagesAdapter extends PagerAdapter {
        private final List<Object> images;
        private final boolean zooming;
        private final boolean swipeToDismiss;

        ImagesAdapter(List<Object> images, boolean zooming, boolean swipeToDismiss) {
            this.images = images;
            this.zooming = zooming;
            this.swipeToDismiss = swipeToDismiss;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each item goes to Glide as it is. FrescoImageViewer loads through Fresco and turns
            // items into url strings with the builder's formatter.
            Glide.with(imageView).load(images.get(position)).into(imageView);
            new ImageGestures(imageView, zooming, swipeToDismiss);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Zoom scales the image view itself and a drag pans it while zoomed; unzoomed, a vertical drag
     * moves the image and dismisses the dialog once released beyond a quarter of its height.
     */
    private class ImageGestures implements View.OnTouchListener {
        private final ImageView view;
        private final boolean zooming;
        private final boolean swipeToDismiss;
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;
        private float lastX;
        private float lastY;
        private boolean dismissDrag;

        ImageGestures(ImageView view, boolean zooming, boolean swipeToDismiss) {
            this.view = view;
            this.zooming = zooming;
            this.swipeToDismiss = swipeToDismiss;
            scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    setScale(view.getScaleX() * detector.getScaleFactor());
                    return true;
                }
            });
            gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    setScale(view.getScaleX() > 1f ? 1f : DOUBLE_TAP_SCALE);
                    return true;
                }
            });
            view.setOnTouchListener(this);
        }

        private void setScale(float scale) {
            float clamped = Math.max(1f, Math.min(MAX_SCALE, scale));
            view.setScaleX(clamped);
            view.setScaleY(clamped);
            if (clamped == 1f) {
                view.setTranslationX(0f);
                view.setTranslationY(0f);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (zooming) {
                scaleDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
            }
            boolean zoomed = view.getScaleX() > 1f;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    dismissDrag = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    if (zoomed && !scaleDetector.isInProgress()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        view.setTranslationX(view.getTranslationX() + dx);
                        view.setTranslationY(view.getTranslationY() + dy);
                    } else if (!zoomed && swipeToDismiss && event.getPointerCount() == 1
                            && (dismissDrag || Math.abs(dy) > Math.abs(dx))) {
                        dismissDrag = true;
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        view.setTranslationY(view.getTranslationY() + dy);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dismissDrag) {
                        dismissDrag = false;
                        if (Math.abs(view.getTranslationY()) > view.getHeight() / 4f) {
                            dialog.dismiss();
                        } else {
                            view.animate().translationY(0f).start();
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
