/*
 * Plain text holder of an order's id, number, price and status for a chat message; nothing here
 * parses or formats the values.
 */
package com.talrotec.mall.model;

/**
 * Order info sent with a chat message. orderId holds the order id as digits.
 */
public class ChatOrdersInfoModel {

	private String orderId;
	private String orderNo;
	private String orderPrice;
	/**
	 * Status is kept as text, and this class gives no meaning to any of its values.
	 */
	private String orderStatus;

	public String getOrderId() {
		return orderId;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getOrderPrice() {
		return orderPrice;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
}
