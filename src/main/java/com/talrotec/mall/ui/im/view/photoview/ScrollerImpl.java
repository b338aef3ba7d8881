/*
 * Pre-Gingerbread fallback that forwards every ScrollerCompat call to a platform Scroller.
 */
package com.talrotec.mall.ui.im.view.photoview;

import android.content.Context;
import android.widget.Scroller;

class ScrollerImpl extends ScrollerCompat {
    private Scroller scroller;

    public ScrollerImpl(Context context) {
        scroller = new Scroller(context);
        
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
	public void fling(int startX, int startY, int velocityX,
			int velocityY, int minX, int maxX, int minY, int maxY, int overX,
			int overY) {
		// Scroller.fling takes only start, velocity and bound arguments, so overX and overY are
		// not passed on and the fling stops at the bounds.
		scroller.fling(startX, startY, velocityX, velocityY,  minX, maxX, minY, maxY);
		
	}
}
