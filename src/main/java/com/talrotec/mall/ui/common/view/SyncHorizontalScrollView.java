/*
 * Horizontal scroll view that keeps a view and its host activity passed in through setSomeParam.
 * Scrolling behaves as in HorizontalScrollView, because the onScrollChanged override only calls
 * the superclass.
 */
package com.talrotec.mall.ui.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class SyncHorizontalScrollView extends HorizontalScrollView {

    private Activity hostActivity;
    private View syncedView;

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
    }

    /**
     * hostActivity must not be null, because it is used right after being stored to read the
     * default display's metrics into dm.
     */
    public void setSomeParam(View syncedView, ImageView left_arrow,
            ImageView right_arrow, Activity hostActivity) {
        this.hostActivity = hostActivity;
        this.syncedView = syncedView;
        DisplayMetrics dm = new DisplayMetrics();
        this.hostActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    public void showAndHideArrow() {

    }
}
