package com.talrotec.mall.model;

/**
 * A pay method: methodId 1 is a web page, 2 is Alipay.
 */
public class PayTypeModel {

	private int methodId;
	private String methodName;

	public int getMethodId() {
		return methodId;
	}
	public String getMethodName() {
		return methodName;
	}
	public void setMethodId(int methodId) {
		this.methodId = methodId;
	}
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
}
