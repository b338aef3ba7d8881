/*
 * Turns single-pointer touch events into drag deltas and fling velocities for the listener held by
 * the base class. A press records the start point, moves become drags once they pass the touch
 * slop, and a fast enough release becomes a fling. Subclasses choose the pointer by overriding the
 * coordinate getters.
 */
package com.talrotec.mall.ui.im.view.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class SingleTouchGestureDetector extends VersionedGestureDetector {

    /**
     * Obtained on each press, then recycled and nulled on release or cancel.
     */
    private VelocityTracker velocityTracker;
    private boolean dragging;

    /**
     * Holds the press point until dragging starts, then the last reported drag point; each delta
     * is measured from it.
     */
    float lastX;
    float lastY;

    final float touchSlop;
    final float minFlingVelocity;

    public SingleTouchGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Matches the raw action, so the pointer-down and pointer-up events of extra fingers hit
        // no case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);

                lastX = getActiveX(event);
                lastY = getActiveY(event);
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(event);
                final float y = getActiveY(event);
                final float dx = x - lastX, dy = y - lastY;

                if (!dragging) {
                    // Latches on once the distance from the press reaches the slop, e.g. a 3 by 4
                    // pixel move against a slop of 5.
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    if (null != velocityTracker) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP:

                if (dragging) {
                    if (null != velocityTracker) {
                        lastX = getActiveX(event);
                        lastY = getActiveY(event);

                        velocityTracker.addMovement(event);
                        // Velocities are in pixels per second. A fling needs either axis to reach
                        // the minimum, and it is reported with both signs flipped.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        return true;
    }

    @Override
    public boolean isInProgress() {
        return false;
    }

    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }
}
