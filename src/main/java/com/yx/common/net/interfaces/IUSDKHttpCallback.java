/*
 * Both outcomes deliver an untyped Object, which callers cast as needed.
 */
package com.yx.common.net.interfaces;

/**
 * SDK请求回调，成功时result为应答的文本
 */
public interface IUSDKHttpCallback {
	void onSuccess(Object result);

	void onFailed(Object result);
}
