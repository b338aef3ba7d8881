/*
 * Meets the ScrollerCompat contract by forwarding each call to a platform OverScroller, which
 * ScrollerCompat.create picks on Gingerbread and later.
 */
package com.talrotec.mall.ui.im.view.photoview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class OverScrollerCompat extends ScrollerCompat {
    private OverScroller scroller;

    public OverScrollerCompat(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

    @Override
	public int getCurrentX() {
		return scroller.getCurrX();
	}

    @Override
	public int getCurrentY() {
		return scroller.getCurrY();
	}

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX,
            int overY) {
        // All ten arguments pass straight through, so the last two set how far past the min and
        // max bounds the fling may travel.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }
}
