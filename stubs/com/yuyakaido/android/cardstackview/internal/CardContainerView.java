// Stand-in for CardStackView 1.x (com.yuyakaido.android:card-stack-view), which no registry here
// serves: one card of the stack. It holds the adapter's view in its content container under an
// overlay container (shown while the card leaves). When draggable (the top card) it follows the
// finger, tilting as it goes; released beyond a third of its width it flies out to that side,
// else it springs back; a tap without a drag is a click.
package com.yuyakaido.android.cardstackview.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.yuyakaido.android.cardstackview.SwipeDirection;

public class CardContainerView extends FrameLayout {

    private static final float SWIPE_THRESHOLD = 0.3f;
    private static final float MAX_ROTATION = 20f;
    private static final long ANIMATION_MS = 200;

    private final FrameLayout contentContainer;
    private final FrameLayout overlayContainer;
    private final int touchSlop;
    private ContainerEventListener listener;
    private boolean draggable;
    private boolean dragging;
    private float downX;
    private float downY;

    public CardContainerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        contentContainer = new FrameLayout(context);
        overlayContainer = new FrameLayout(context);
        overlayContainer.setAlpha(0f);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getContentContainer() {
        return contentContainer;
    }

    public FrameLayout getOverlayContainer() {
        return overlayContainer;
    }

    public void setContainerEventListener(ContainerEventListener listener) {
        this.listener = listener;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!draggable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // A drag that starts on a button of the card still moves the card.
                if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    moveTo(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (listener != null) {
                        listener.onContainerClicked();
                    }
                    return true;
                }
                dragging = false;
                release();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    moveToOrigin();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float dx, float dy) {
        setTranslationX(dx);
        setTranslationY(dy);
        float percentX = getWidth() == 0 ? 0f : dx / getWidth();
        float percentY = getHeight() == 0 ? 0f : dy / getHeight();
        setRotation(MAX_ROTATION * Math.max(-1f, Math.min(1f, percentX)));
        overlayContainer.setAlpha(Math.min(1f, Math.abs(percentX) / SWIPE_THRESHOLD));
        if (listener != null) {
            listener.onContainerDragging(percentX, percentY);
        }
    }

    private void release() {
        float percentX = getWidth() == 0 ? 0f : getTranslationX() / getWidth();
        if (Math.abs(percentX) < SWIPE_THRESHOLD) {
            moveToOrigin();
            return;
        }
        // Only left and right are told apart here, while the library's card stack also lets a card
        // leave upward or downward when those directions are enabled.
        final SwipeDirection direction = percentX < 0 ? SwipeDirection.Left : SwipeDirection.Right;
        float outX = (direction == SwipeDirection.Left ? -1 : 1) * getWidth() * 1.5f;
        draggable = false;
        animate().translationX(outX).setDuration(ANIMATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().setListener(null);
                if (listener != null) {
                    listener.onContainerSwiped(direction);
                }
            }
        }).start();
    }

    private void moveToOrigin() {
        overlayContainer.animate().alpha(0f).setDuration(ANIMATION_MS).start();
        animate().translationX(0f).translationY(0f).rotation(0f).setDuration(ANIMATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        if (listener != null) {
                            listener.onContainerMovedToOrigin();
                        }
                    }
                }).start();
    }

    /** How the stack hears about its top card. */
    public interface ContainerEventListener {
        void onContainerDragging(float percentX, float percentY);

        void onContainerSwiped(SwipeDirection direction);

        void onContainerMovedToOrigin();

        void onContainerClicked();
    }
}
