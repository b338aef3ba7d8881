/*
 * Renders a round contact avatar into a new ARGB bitmap. The head drawable is clipped to a circle;
 * when there is no usable drawable, the first character of the name is drawn instead; a thin ring
 * in borderColor goes on top.
 */
package com.yx.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * 联系人圆形头像
 */
public class ContactHeaderUtils {

    /**
     * 把头像画成宽高为width x height(dp)的圆形图片并加边框；没有头像时画出名字的首字
     */
    public static Bitmap createContactHeaderDrawable(Resources res, int width, int height,
            Drawable head, String name, int borderColor) {
        float density = res.getDisplayMetrics().density;
        int w = (int) (width * density + 0.5f);
        int h = (int) (height * density + 0.5f);
        // The radius uses the shorter side, so the circle fits a bitmap that is not square;
        // 40x40dp at density 2 gives 80x80 px and a radius of 40.
        float radius = Math.min(w, h) / 2f;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Path circle = new Path();
        circle.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        if (head != null) {
            head.setBounds(0, 0, w, h);
            head.draw(canvas);
        }
        // Restoring drops the clip before the letter and the ring are drawn.
        canvas.restore();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(borderColor);
        // A drawable with no intrinsic width, such as a plain color, also counts as having no
        // head, so the letter is drawn over it.
        if (!TextUtils.isEmpty(name) && (head == null || head.getIntrinsicWidth() <= 0)) {
            paint.setTextSize(radius);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(name.substring(0, 1), w / 2f, h / 2f + radius / 3f, paint);
        }
        // The style switches to stroke only after the filled text is drawn. A ring as wide as
        // density, centred at radius minus half that width, lies just inside the edge; at density
        // 2 it is centred at 39 and covers 38 to 40 px.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        canvas.drawCircle(w / 2f, h / 2f, radius - density / 2f, paint);
        return bitmap;
    }
}
