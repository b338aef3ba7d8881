/*
 * Abstracts an asynchronous GET, a POST with a parameter map and a synchronous GET, each reporting
 * through IHttpRequestCallback.
 */
package com.yx.common.net.interfaces;

import android.content.Context;

import java.util.Map;

public interface IHttpRequest {
	void get(Context context, String url, IHttpRequestCallback callback);

	void post(Context context, String url, Map<String, Object> params, IHttpRequestCallback callback);

	void getSync(Context context, String url, IHttpRequestCallback callback);
}
