/*
 * Common scrolling interface for fling animations. create returns the OverScroller-based version
 * on Gingerbread and later and the plain Scroller version below that, so callers never check the
 * platform version themselves.
 */
package com.talrotec.mall.ui.im.view.photoview;

import android.content.Context;
import android.os.Build;

abstract class ScrollerCompat {

    public static ScrollerCompat create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
            return new ScrollerImpl(context);
        else
            return new OverScrollerCompat(context);
    }

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                               int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean computeScrollOffset();

    public abstract int getCurrentX();

    public abstract int getCurrentY();
}
