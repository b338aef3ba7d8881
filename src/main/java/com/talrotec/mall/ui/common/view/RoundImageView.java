/*
 * Subclass of BaseImageView whose only own behaviour is getBitmap, which draws a new black disc on
 * every call. Its three constructors pass straight to the superclass.
 */
package com.talrotec.mall.ui.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 圆形头像：图片裁成控件中央最大的圆。
 */
public class RoundImageView extends BaseImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An opaque black circle, as wide as the shorter side, centred on a transparent bitmap the
     * size of the view.
     */
    @Override
    public Bitmap getBitmap() {
        int width = getWidth();
        int height = getHeight();
        // ARGB_8888 has an alpha channel, so every pixel outside the circle stays fully
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Anti-aliasing gives the edge pixels partial alpha, so the rim is smooth rather than
        // stepped.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The radius is half the shorter side. A 200 x 120 view gets a circle of radius 60 centred
        // at (100, 60).
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        return bitmap;
    }
}
