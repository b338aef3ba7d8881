/*
 * ScrollView that intercepts touch events from its children only for mostly vertical drags, and
 * draws no fading edge.
 */
package com.talrotec.mall.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class WebScrollView extends ScrollView {

	private GestureDetector gestureDetector;

	public WebScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context,
				new ScrollGestureListener(this));
		// 把渐退的阴影设置为0
		setFadingEdgeLength(0);
	}

	/**
	 * Because && short-circuits, the gesture detector only receives events that ScrollView itself
	 * already wants to intercept.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 垂直方向 滑动才往下执行
		return super.onInterceptTouchEvent(ev)
				&& gestureDetector.onTouchEvent(ev);
	}
}
