/*
 * Delivers the outcome of asking the server to send a verification code.
 */
package com.yx.login;

public interface USDKRequestIdentifyCallBack {
	/** 失败时为"1"，否则为应答的JSON文本 */
	void identifyResult(String result);
}
