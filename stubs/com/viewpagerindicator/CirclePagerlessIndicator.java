// Stand-in for CirclePagerlessIndicator of a ViewPagerIndicator fork (com.viewpagerindicator), which
// no registry here serves: a row of dots, one per page, the current one filled, driven by
// setPageCount and setCurrentItem rather than by a ViewPager.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class CirclePagerlessIndicator extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int pageCount;
    private int currentItem;

    public CirclePagerlessIndicator(Context context) {
        this(context, null);
    }

    public CirclePagerlessIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePagerlessIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
        fillPaint.setColor(Color.WHITE);
        pagePaint.setColor(0x80FFFFFF);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = Math.max(0, pageCount);
        if (currentItem >= this.pageCount) {
            currentItem = Math.max(0, this.pageCount - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (pageCount > 0) {
            currentItem = Math.max(0, Math.min(item, pageCount - 1));
        }
        invalidate();
    }

    private float contentWidth() {
        return pageCount == 0 ? 0 : pageCount * 2 * radius + (pageCount - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 1) {
            return;
        }
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + (innerWidth - contentWidth()) / 2 + radius;
        float y = getPaddingTop() + innerHeight / 2f;
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(x, y, radius, i == currentItem ? fillPaint : pagePaint);
            x += 2 * radius + gap;
        }
    }
}
