package com.talrotec.mall.ui.common.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的列表。
 * The list carries an empty, unselectable header row, so row positions given to item click
 * listeners start at 1: the callers read their item at position - 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.addHeaderView(new FrameLayout(context), null, false);
        listView.setHeaderDividersEnabled(false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isFirstItemVisible(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible(getRefreshableView());
    }

    /** True when the list is empty or its first row shows in full. */
    static boolean isFirstItemVisible(AbsListView list) {
        if (list.getChildCount() == 0) {
            return true;
        }
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    /** True when the list is empty or its last row shows in full. */
    static boolean isLastItemVisible(AbsListView list) {
        int childCount = list.getChildCount();
        if (childCount == 0) {
            return true;
        }
        return list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(childCount - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
