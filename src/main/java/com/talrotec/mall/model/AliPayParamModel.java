/*
 * Pairs a JSON parameter string with a key string for an Alipay call; both are stored as given,
 * with no checks.
 */
package com.talrotec.mall.model;

/**
 * <pre>
* 类名称：AliPayParamModel
* 类描述：阿里支付宝私钥以及参数json字符串
 * </pre>
 */
public class AliPayParamModel {
	private String paramJson;
	private String privateKey;
	public String getParamJson() {
		return paramJson;
	}
	public String getPrivateKey() {
		return privateKey;
	}
	public void setParamJson(String paramJson) {
		this.paramJson = paramJson;
	}
	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}
	
}
