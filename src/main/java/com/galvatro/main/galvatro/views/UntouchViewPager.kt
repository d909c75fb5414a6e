/*
 * A ViewPager that refuses all touch input. Both handlers return false, so swipes never change the
 * page or steal touches from child views, and pages change only from code.
 */
package com.galvatro.main.galvatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class UntouchViewPager(context: Context, attrs: AttributeSet): ViewPager(context, attrs) {
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
