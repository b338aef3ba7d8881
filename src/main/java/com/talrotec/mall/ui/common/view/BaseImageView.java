package com.talrotec.mall.ui.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按形状裁剪的图片控件的基类。
 * Subclasses give a mask bitmap the size of the view; the image shows only where the mask is
 * opaque. The mask is made again when the view size changes.
 */
public abstract class BaseImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap maskBitmap;

    {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The mask: opaque where the image shows, transparent elsewhere. */
    public abstract Bitmap getBitmap();

    @Override
    protected void onDraw(Canvas canvas) {
        // getBitmap() cannot make a mask for an empty view.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
            maskBitmap = getBitmap();
        }
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(saveCount);
    }
}
