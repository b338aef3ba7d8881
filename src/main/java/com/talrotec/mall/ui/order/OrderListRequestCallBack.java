/*
 * Handles the order list response for OrderListFragment. On success the list goes to showOrders;
 * on failure the message is shown as a toast. Either way, the loading dialog closes and the
 * pull-to-refresh animation ends.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.OrderListModel;

class OrderListRequestCallBack implements HttpRequestCallBack<OrderListModel> {

	final OrderListFragment fragment;
	OrderListRequestCallBack(OrderListFragment fragment){
		this.fragment = fragment;
	}
	
	public void handleOrderList(OrderListModel model,
			boolean isCache) {

		fragment.showOrders(model.getList());

		fragment.dismissLoadingDialog();
		fragment.listView.onRefreshComplete();
	}

	@Override
	public void onRequestFailed(String failMsg) {
		fragment.dismissLoadingDialog();
		fragment.showToast(failMsg);
		fragment.listView.onRefreshComplete();
		// Undoes the page advance made before a pull-up. For example, pageNo 3 drops back to 2,
		// while page 0 stays 0.
		if (fragment.pageNo > 0) {
			fragment.pageNo--;
		}
	}

	@Override
	public void onRequestSuccess(OrderListModel result,
			boolean isCache) {
		handleOrderList(result, isCache);
	}
}
