/*
 * Wraps a list of OrderStatusProcessModel records; the list reference is stored and returned as
 * is, with no copy or sorting.
 */
package com.talrotec.mall.model;

import java.util.List;

public class OrderStatusProcessListModel {
	private List<OrderStatusProcessModel> orderHandleProcessList;

	public List<OrderStatusProcessModel> getOrderHandleProcessList() {
		return this.orderHandleProcessList;
	}

	public void setOrderHandleProcessList(List<OrderStatusProcessModel> orderHandleProcessList) {
		this.orderHandleProcessList = orderHandleProcessList;
	}
}
