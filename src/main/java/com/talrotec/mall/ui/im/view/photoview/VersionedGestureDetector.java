package com.talrotec.mall.ui.im.view.photoview;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

/**
 * Turns the touch events of EasePhotoView into drags, flings and pinches. newInstance picks the
 * detector that the platform supports: single touch, several pointers, or several pointers with
 * pinch scaling.
 */
abstract class VersionedGestureDetector {

    interface OnGestureListener {
        void onDrag(float dx, float dy);

        /** The velocities point the way the content scrolls, opposite to the finger. */
        void onFling(float startX, float startY, float velocityX, float velocityY);

        void onScale(float scaleFactor, float focusX, float focusY);
    }

    OnGestureListener listener;

    static VersionedGestureDetector newInstance(Context context, OnGestureListener listener) {
        VersionedGestureDetector detector;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            detector = new SingleTouchGestureDetector(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            detector = new MultiPointerGestureDetector(context);
        } else {
            detector = new ScaleAwareGestureDetector(context);
        }
        detector.listener = listener;
        return detector;
    }

    public abstract boolean onTouchEvent(MotionEvent ev);

    public abstract boolean isInProgress();
}
