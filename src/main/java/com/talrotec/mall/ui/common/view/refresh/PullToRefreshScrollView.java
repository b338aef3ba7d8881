/*
 * Wraps a plain ScrollView for pulling. Either end is ready by comparing the inner view's scroll
 * position with its content height.
 */
package com.talrotec.mall.ui.common.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可下拉刷新的 ScrollView. The content given in XML goes into the inner ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Ready only when scrolled to the very top.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View content = scrollView.getChildAt(0);
        // With content 2000 px tall in an 800 px view, the end is ready from scrollY 1200. Content
        // shorter than the view gives a negative bound, so it is always ready, and a missing child
        // counts as ready too.
        return content == null || scrollView.getScrollY() >= content.getHeight() - scrollView.getHeight();
    }
}
