/*
 * Records one status operation step with its operator, time, reason text, order reference and
 * payment details. It is a plain bean with pass-through accessors and is not Serializable.
 */
package com.talrotec.mall.model;

public class OrderStatusProcessModel {
	private long id;
	/**
	 * isSettle is an int flag, so values other than 0 and 1 are accepted.
	 */
	private int isSettle;
	/**
	 * operId is an int while id is a long, so an operator id above 2147483647 cannot be held here.
	 */
	private int operId;
	private String operResean;
	private long operTime;
	private int operType;
	/**
	 * orderNo is a String here, while OrderConfirmCouponModel keeps orderNo as a long.
	 */
	private String orderNo;
	private int orderType;
	/**
	 * payMethod is free text held apart from the int payType and payStatus codes; nothing keeps
	 * them consistent.
	 */
	private String payMethod;
	private String payNo;
	private int payStatus;
	private int payType;
	private int status;

	public long getId() {
		return this.id;
	}

	public int getIsSettle() {
		return this.isSettle;
	}

	public int getOperId() {
		return this.operId;
	}

	public String getOperResean() {
		return this.operResean;
	}

	public long getOperTime() {
		return this.operTime;
	}

	public int getOperType() {
		return this.operType;
	}

	public String getOrderNo() {
		return this.orderNo;
	}

	public int getOrderType() {
		return this.orderType;
	}

	public String getPayMethod() {
		return this.payMethod;
	}

	public String getPayNo() {
		return this.payNo;
	}

	public int getPayStatus() {
		return this.payStatus;
	}

	public int getPayType() {
		return this.payType;
	}

	public int getStatus() {
		return this.status;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsSettle(int isSettle) {
		this.isSettle = isSettle;
	}

	public void setOperId(int operId) {
		this.operId = operId;
	}

	public void setOperResean(String operResean) {
		this.operResean = operResean;
	}

	public void setOperTime(long operTime) {
		this.operTime = operTime;
	}

	public void setOperType(int operType) {
		this.operType = operType;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public void setPayNo(String payNo) {
		this.payNo = payNo;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
