/*
 * Holds the order fields an Alipay payment needs, each a String with a plain getter and setter;
 * being Serializable, an instance can be written out whole.
 */
package com.talrotec.mall.model;

import java.io.Serializable;

/**
 * <pre>
* 类名称：AliPayOrderModel
* 类描述：支付宝支付需要的参数
 * </pre>
 */
public class AliPayOrderModel implements Serializable{
	private String alipayNotifyUrl;
	private String alipayToAppKey;
	/**
	 * The amount is a String, so it is kept exactly as given, with no parsing or rounding here.
	 */
	private String bdAmt;
	private String body;
	private String orderId;
	private String subject;
	public String getAlipayNotifyUrl() {
		return alipayNotifyUrl;
	}
	public String getAlipayToAppKey() {
		return alipayToAppKey;
	}
	public String getBdAmt() {
		return bdAmt;
	}
	public String getBody() {
		return body;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getSubject() {
		return subject;
	}
	public void setAlipayNotifyUrl(String alipayNotifyUrl) {
		this.alipayNotifyUrl = alipayNotifyUrl;
	}
	public void setAlipayToAppKey(String alipayToAppKey) {
		this.alipayToAppKey = alipayToAppKey;
	}
	public void setBdAmt(String bdAmt) {
		this.bdAmt = bdAmt;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
}
