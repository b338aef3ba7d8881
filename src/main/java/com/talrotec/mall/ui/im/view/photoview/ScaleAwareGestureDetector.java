/*
 * Adds pinch detection on top of the multi-pointer drag handling: every event goes to a platform
 * ScaleGestureDetector first, then through the inherited drag and fling path.
 */
package com.talrotec.mall.ui.im.view.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
class ScaleAwareGestureDetector extends MultiPointerGestureDetector {

	private final ScaleGestureDetector detector;
	private final ScaleGestureDetector.OnScaleGestureListener listener = new ScaleListener(this);

	public ScaleAwareGestureDetector(Context context) {
		super(context);
		detector = new ScaleGestureDetector(context, listener);
	}

	/**
	 * Reports whether a pinch is under way, as judged by the scale detector.
	 */
	@Override
	public boolean isInProgress() {
		return detector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

}
