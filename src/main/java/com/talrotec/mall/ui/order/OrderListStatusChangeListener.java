/*
 * When an order's status changes, reloads the order list from page 0 so the list shows the new
 * state.
 */
package com.talrotec.mall.ui.order;

class OrderListStatusChangeListener implements OrderStatusItemAdapter.OrderChangeListener {

	final OrderListFragment fragment;

	OrderListStatusChangeListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChange() {
		fragment.pageNo = 0;
		fragment.requestOrders();
	}

}
