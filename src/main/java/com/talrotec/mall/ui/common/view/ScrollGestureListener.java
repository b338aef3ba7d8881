/*
 * Gesture listener that reports a scroll as handled only when it moves more vertically than
 * horizontally.
 */
package com.talrotec.mall.ui.common.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	final WebScrollView scrollView;

	ScrollGestureListener(WebScrollView webScrollView) {
		this.scrollView = webScrollView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {

		// distanceY -12 with distanceX 5 gives true; equal magnitudes give false.
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
