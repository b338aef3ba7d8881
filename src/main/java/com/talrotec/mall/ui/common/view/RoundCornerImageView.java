/*
 * Gives BaseImageView a bitmap the size of the view, holding a black rounded rectangle on a
 * transparent background.
 */
package com.talrotec.mall.ui.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆角头像
 *
 */
public class RoundCornerImageView extends BaseImageView {

	public RoundCornerImageView(Context context) {
		super(context);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Bitmap getBitmap() {
		return getBitmap(getWidth(), getHeight());
	}

	/**
	 * The corner radius is a fixed 4 pixels and is not scaled by density. Bitmap.createBitmap
	 * throws IllegalArgumentException when width or height is zero or less, which is what getWidth
	 * and getHeight return before layout.
	 */
	public static Bitmap getBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		RectF rectF = new RectF(0, 0, width, height);
		float roundPx = 4;
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		return bitmap;
	}

}
