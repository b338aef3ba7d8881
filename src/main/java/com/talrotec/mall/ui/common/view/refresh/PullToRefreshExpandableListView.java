/*
 * Puts a FloatingGroupExpandableListView, built with this view's XML attributes, inside the pull
 * layout. It reuses PullToRefreshListView's static row checks to decide when a pull may begin at
 * either end.
 */
package com.talrotec.mall.ui.common.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

/**
 * 可下拉刷新的分组列表, whose group headers float at the top while scrolling.
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<FloatingGroupExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected FloatingGroupExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        return new FloatingGroupExpandableListView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the top is allowed only while the list is empty or its first row shows in
        // full.
        return PullToRefreshListView.isFirstItemVisible(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return PullToRefreshListView.isLastItemVisible(getRefreshableView());
    }
}
