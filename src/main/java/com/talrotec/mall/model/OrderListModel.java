/*
 * Holds the orders of one page; the list stays null until it is set.
 */
package com.talrotec.mall.model;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderListModel {

	private List<OrderItemModel> list;

	public List<OrderItemModel> getList() {
		return list;
	}
	public void setList(List<OrderItemModel> list) {
		this.list = list;
	}
}
