// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator), which no registry here serves.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * One circle per page of a ViewPager, the current page filled; follows the pager's scrolling unless snap
 * is set, in which case the fill jumps when the page changes.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private float radius = 6f;
    private boolean centered;
    private boolean snap;
    private int orientation = LinearLayout.HORIZONTAL;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colors and radius are fixed defaults here, with the radius in raw pixels;
        // ViewPagerIndicator reads them from XML attributes and dimension resources.
        pagePaint.setColor(0x80FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        // There is no adapter check here; the library's setViewPager throws IllegalStateException
        // when the pager has none.
        viewPager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public boolean isSnap() {
        return snap;
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
    }

    public void setStrokeWidth(float width) {
        // Page circles are drawn with this fill paint, so the width has no visible effect; the
        // library strokes outlines with a separate paint.
        pagePaint.setStrokeWidth(width);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Math.ceil(radius * 2 + getPaddingTop() + getPaddingBottom());
        boolean horizontal = orientation == LinearLayout.HORIZONTAL;
        setMeasuredDimension(horizontal ? getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec) : size,
                horizontal ? size : getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        boolean horizontal = orientation == LinearLayout.HORIZONTAL;
        float step = radius * 3;
        float length = horizontal ? getWidth() : getHeight();
        float start = (centered ? (length - step * count) / 2f : 0) + radius * 1.5f;
        float across = (horizontal ? getHeight() : getWidth()) / 2f;
        for (int i = 0; i < count; i++) {
            drawCircle(canvas, horizontal, start + i * step, across, pagePaint);
        }
        float position = currentPage + (snap ? 0 : pageOffset);
        drawCircle(canvas, horizontal, start + position * step, across, fillPaint);
    }

    private void drawCircle(Canvas canvas, boolean horizontal, float along, float across, Paint paint) {
        canvas.drawCircle(horizontal ? along : across, horizontal ? across : along, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (snap) {
            currentPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
