package com.talrotec.mall.ui.im.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动和快速滑动的图片控件。
 * The image first fits the view (centred). Pinching zooms between 1x and MAX_SCALE around the
 * fingers; dragging and flinging move a zoomed image, never past its edges. At an edge, or when
 * not zoomed, a sideways drag goes to the parent (a ViewPager turns the page).
 */
public class EasePhotoView extends ImageView implements VersionedGestureDetector.OnGestureListener {

    private static final float MAX_SCALE = 3.0f;

    /** Fits the image into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan, applied after baseMatrix. */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private VersionedGestureDetector gestureDetector;
    private FlingRunnable flingRunnable;

    public EasePhotoView(Context context) {
        this(context, null);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = VersionedGestureDetector.newInstance(context, this);
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set the image before this class's fields exist.
        if (gestureDetector != null) {
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        suppMatrix.reset();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /** Where the image lies in the view under the current matrices. */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the image against the view's edges: a side smaller than the view is centred, a larger
     * one leaves no gap. Then shows the image with the result.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        suppMatrix.postTranslate(offsetInto(rect.left, rect.right, getWidth()),
                offsetInto(rect.top, rect.bottom, getHeight()));
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float offsetInto(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getDrawable() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (flingRunnable != null) {
                    flingRunnable.cancel();
                    flingRunnable = null;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pinch may end a little below 1x; the image then fits the view again.
                if (getScale() < 1.0f) {
                    suppMatrix.reset();
                    applyMatrix();
                }
                break;
        }
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (gestureDetector.isInProgress()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
        RectF rect = getDisplayRect();
        if ((dx > 0 && rect.left >= -1) || (dx < 0 && rect.right <= getWidth() + 1)) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        flingRunnable = new FlingRunnable();
        flingRunnable.start((int) velocityX, (int) velocityY);
        PostOnAnimationCompat.runOnAnimation(this, flingRunnable);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        if ((scale < MAX_SCALE || scaleFactor < 1.0f) && (scale > 1.0f || scaleFactor > 1.0f)) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            applyMatrix();
        }
    }

    /** Scrolls a zoomed image on after a fling, one step per animation frame. */
    private class FlingRunnable implements Runnable {
        private final ScrollerCompat scroller = ScrollerCompat.create(getContext());
        private int currentX;
        private int currentY;

        void start(int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            currentX = Math.round(-rect.left);
            currentY = Math.round(-rect.top);
            // A side that fits the view does not move.
            int maxX = rect.width() > getWidth() ? Math.round(rect.width() - getWidth()) : currentX;
            int maxY = rect.height() > getHeight() ? Math.round(rect.height() - getHeight()) : currentY;
            scroller.fling(currentX, currentY, velocityX, velocityY, Math.min(0, maxX), maxX,
                    Math.min(0, maxY), maxY, 0, 0);
        }

        void cancel() {
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrentX();
                int newY = scroller.getCurrentY();
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                applyMatrix();
                currentX = newX;
                currentY = newY;
                PostOnAnimationCompat.runOnAnimation(EasePhotoView.this, this);
            }
        }
    }
}
