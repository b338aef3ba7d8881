/*
 * Feeds each pinch step from the platform ScaleGestureDetector to the OnGestureListener of the
 * wrapping detector, passing the scale factor and focus point through unchanged.
 */
package com.talrotec.mall.ui.im.view.photoview;

import android.view.ScaleGestureDetector;

/**
 * Passes each pinch step of ScaleAwareGestureDetector to its gesture listener.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    private final ScaleAwareGestureDetector gestureDetector;

    ScaleListener(ScaleAwareGestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // A NaN or infinite factor is dropped; returning false leaves the event unhandled, so the
        // platform detector keeps measuring from the same baseline.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        // ScaleAwareGestureDetector has a private field of the same name.
        ((VersionedGestureDetector) gestureDetector).listener.onScale(scaleFactor, detector.getFocusX(),
                detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets every pinch go on to onScale.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
