/*
 * Reports a request's outcome with an untyped result object for success or failure.
 */
package com.yx.common.net.interfaces;

public interface IHttpRequestCallback {
	void onSuccess(Object result);

	void onFailed(Object result);
}
