/*
 * A view that draws three red circles out from its centre. A ValueAnimator drives it, looping a
 * phase from 0 to 1 every 3 seconds. Each update stores the phase and invalidates the view. onDraw
 * spaces the circles a third of a cycle apart, and each grows and fades as its progress rises.
 * Nothing is drawn while no animator exists, and detaching from the window stops the animation.
 */
package com.galvatro.main.galvatro.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Circles that grow from the centre and fade out, repeating while the animation runs.
 */
public class RippleAnimation extends View {

    private static final int RIPPLES = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public RippleAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#E53935"));
    }

    public void startRippleAnimation() {
        // A second start while the animation runs is ignored, so no second animator competes for
        // phase.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field makes onDraw draw nothing, and lets a later start build a new
            // animator.
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLES; i++) {
            // For example, phase 0.8 gives progress 0.8, 0.133 and 0.467 for the three circles.
            // The alpha is 255 × (1 − p) × 0.5, so progress 0.8 draws at alpha 25.
            float progress = (phase + (float) i / RIPPLES) % 1f;
            paint.setAlpha((int) (255 * (1f - progress) * 0.5f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, paint);
        }
    }
}
