/*
 * Wires pull gestures on the order list to paging. Pulling down restarts from page 0, pulling up
 * moves to the next page, and both then request orders again.
 */
package com.talrotec.mall.ui.order;

import android.widget.ListView;

import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.OnRefreshListener2;

/**
 * 刷新侦听
 * @class com.talrotec.mall.ui.order.OrderListRefreshListener
 *
 */
class OrderListRefreshListener implements
		OnRefreshListener2<ListView> {
	final OrderListFragment fragment;
	OrderListRefreshListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.pageNo = 0;
		fragment.requestOrders();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageNo is raised before the request. OrderListRequestCallBack lowers it again on
		// failure, so the next pull-up retries the same page.
		fragment.pageNo++;
		fragment.requestOrders();
	}
}
