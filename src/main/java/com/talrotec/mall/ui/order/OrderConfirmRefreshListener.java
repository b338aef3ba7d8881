/*
 * Pull gestures on OrderConfirmActivity's list load nothing. Both pull-down and pull-up end the
 * refresh at once, so the list leaves its refreshing state as soon as the gesture triggers.
 */
package com.talrotec.mall.ui.order;

import android.widget.ListView;

import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;

class OrderConfirmRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderConfirmActivity activity;

    OrderConfirmRefreshListener(OrderConfirmActivity orderConfirmActivity) {
        this.activity = orderConfirmActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // No request is made here, so the refresh has to be completed right away.
        this.activity.listView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.activity.listView.onRefreshComplete();
    }
}
