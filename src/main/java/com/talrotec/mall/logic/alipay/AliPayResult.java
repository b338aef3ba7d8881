/*
 * Splits an Alipay result string into its status and result values and ignores every other part.
 */
package com.talrotec.mall.logic.alipay;

import android.text.TextUtils;

/**
 * 解析支付宝返回的结果串：resultStatus={9000};memo={...};result={...}
 */
public class AliPayResult {
	private String resultStatus;
	private String result;

	public AliPayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		// Parts are matched by prefix, and resultStatus is tested first because it also starts
		// with "result"; a part such as memo matches neither and is dropped.
		for (String param : rawResult.split(";")) {
			if (param.startsWith("resultStatus")) {
				resultStatus = getValue(param, "resultStatus");
			} else if (param.startsWith("result")) {
				result = getValue(param, "result");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// The value is taken between "key={" and the last "}". For example, resultStatus={9000}
		// yields 9000.
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	public String getResult() {
		return result;
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
