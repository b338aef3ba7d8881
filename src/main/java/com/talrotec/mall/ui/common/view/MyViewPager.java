/*
 * Swallows any IllegalArgumentException thrown by the ViewPager's intercept or touch handling and
 * reports the event as not handled (false) instead of letting it propagate.
 */
package com.talrotec.mall.ui.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 触摸事件中捕获 IllegalArgumentException 的 ViewPager
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stays false when the superclass throws, so the pager neither intercepts nor consumes
        // that event.
        boolean result = false;

        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        try {
            result = super.onTouchEvent(event);
        } catch (IllegalArgumentException iae) {
        }

        return result;
    }
}
