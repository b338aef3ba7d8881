package com.talrotec.mall.ui.common.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 模糊当前界面，作为随后弹出的对话框的背景。
 * execute() draws the activity's window into a bitmap, shrinks and blurs it off the main thread,
 * lays the result over the window and then calls the listener, which opens its dialog. The
 * blurred cover removes itself when the activity's window gets the focus back, that is when the
 * dialog is gone.
 */
public class BlurBehind {

    /** The screen is blurred at 1/SCALE of its size, which also softens it. */
    private static final int SCALE = 8;
    private static final int RADIUS = 2;

    private static BlurBehind instance;

    public static BlurBehind getInstance() {
        if (instance == null) {
            instance = new BlurBehind();
        }
        return instance;
    }

    public void execute(final Activity activity, final OnBlurCompleteListener listener) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        final Bitmap small = Bitmap.createScaledBitmap(screen, Math.max(1, screen.getWidth() / SCALE),
                Math.max(1, screen.getHeight() / SCALE), true);
        screen.recycle();
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return blur(small);
            }

            @Override
            protected void onPostExecute(Bitmap blurred) {
                CoverView cover = new CoverView(activity);
                cover.setScaleType(ImageView.ScaleType.FIT_XY);
                cover.setImageBitmap(blurred);
                decor.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onBlurComplete();
            }
        }.execute();
    }

    /** A box blur: each pixel becomes the mean of the square of RADIUS pixels around it. */
    private static Bitmap blur(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        source.getPixels(in, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int yy = Math.max(0, y - RADIUS); yy <= Math.min(height - 1, y + RADIUS); yy++) {
                    for (int xx = Math.max(0, x - RADIUS); xx <= Math.min(width - 1, x + RADIUS); xx++) {
                        int c = in[yy * width + xx];
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * width + x] = 0xff000000 | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The blurred cover; it leaves once its window has lost the focus and got it back. */
    private static class CoverView extends ImageView {
        private boolean focusLost;

        CoverView(Context context) {
            super(context);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            if (!hasWindowFocus) {
                focusLost = true;
            } else if (focusLost) {
                // Removed after the focus change has gone through the parent's children.
                focusLost = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) getParent()).removeView(CoverView.this);
                    }
                });
            }
        }
    }
}
