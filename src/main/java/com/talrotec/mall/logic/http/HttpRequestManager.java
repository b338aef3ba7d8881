/*
 * Sends every request as a Volley POST with a JSON body, adding the saved session key when the
 * caller has not set one. The URL can first be redirected to another server through a system
 * property. Volley delivers the reply text to handleResponse, which parses the common envelope,
 * clears the session on an auth error, and converts the data into the caller's class. Each path
 * ends in exactly one callback: onRequestFailed with a message string, or onRequestSuccess with
 * isCache false.
 */
package com.talrotec.mall.logic.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;

import java.io.UnsupportedEncodingException;

/**
 * Http 请求统一入口：以 JSON 包体 POST，附带会话，解析返回结果后在主线程回调
 */
public class HttpRequestManager {

    /** 服务器地址设置（如 http://127.0.0.1:8080），设置后替换请求地址的协议和主机，路径不变；默认不设 */
    public static final String SERVER_PROPERTY = "mall.server";

    /**
     * 15 seconds, used as the timeout with no retries.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * 按服务器地址设置改写地址，未设置时原样返回
     */
    public static String rewriteUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // (?s) lets the dot match line breaks too, so the check looks only at the scheme prefix.
        if (TextUtils.isEmpty(server) || url == null || !url.matches("(?s)https?://.*")) {
            return url;
        }
        return server.replaceAll("/+$", "") + url.replaceFirst("^https?://[^/?]*/*", "/");
    }

    public static <T> void sendRequest(String url, JSONObject params, HttpRequestCallBack<T> callBack, Class<T> cls) {
        sendRequest(new HttpRequestURL(url), params, callBack, cls);
    }

    public static <T> void sendRequest(HttpRequestURL url, JSONObject params, final HttpRequestCallBack<T> callBack,
            final Class<T> cls) {
        String sessionKey = MallApplication.getInstance().getSessionKey();
        // The caller's params object itself is changed, and a sessionKey that the caller set is
        // never overwritten.
        if (!TextUtils.isEmpty(sessionKey) && !params.containsKey("sessionKey")) {
            params.put("sessionKey", sessionKey);
        }
        Request<String> request = new JsonRequest<String>(Request.Method.POST, rewriteUrl(url.getUrl()),
                params.toJSONString(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String text) {
                        handleResponse(text, callBack, cls);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every transport error, including a timeout, is reported as the same
                        // not-connected message.
                        callBack.onRequestFailed(MallApplication.getInstance().getString(R.string.not_connect_to_server));
                    }
                }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The charset comes from the Content-Type header and defaults to UTF-8.
                    String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new VolleyError(e));
                }
            }
        };
        // Zero retries with a backoff multiplier of 1 means each request is tried once for up to
        // TIMEOUT ms.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 0, 1f));
        // Caching is off, which is why the success callback always passes false for isCache.
        request.setShouldCache(false);
        MallApplication.getInstance().getRequestQueue().add(request);
    }

    private static <T> void handleResponse(String text, HttpRequestCallBack<T> callBack, Class<T> cls) {
        HttpBaseResponse response;
        try {
            response = JSON.parseObject(text, HttpBaseResponse.class);
        } catch (RuntimeException e) {
            // Text that is not valid JSON is reported as not connected rather than thrown.
            callBack.onRequestFailed(MallApplication.getInstance().getString(R.string.not_connect_to_server));
            return;
        }
        if (response == null) {
            callBack.onRequestFailed(MallApplication.getInstance().getString(R.string.not_connect_to_server));
            return;
        }
        if (response.getCode() != ResponseCode.HTTP_SUCCESS) {
            if (response.getCode() == ResponseCode.HTTP_AUTH_ERROR) {
                // An auth error clears the stored session, so later requests go out without a
                // sessionKey.
                MallApplication.getInstance().saveSessionKey("");
            }
            // Only the first server message is shown; with none, the not-connected text is used.
            String message = response.getMessages() == null || response.getMessages().isEmpty() ? null
                    : response.getMessages().get(0).getMessage();
            callBack.onRequestFailed(TextUtils.isEmpty(message)
                    ? MallApplication.getInstance().getString(R.string.not_connect_to_server) : message);
            return;
        }
        Object data = response.getData() == null ? null : response.getData().getResponse();
        T result;
        // A missing data or response field leads to onRequestSuccess with null, so success
        // callbacks must handle null.
        if (data == null) {
            result = null;
        } else if (cls == String.class || cls == Boolean.class) {
            // Plain values such as a token string are converted by fastjson's TypeUtils instead of
            // being parsed as JSON text.
            result = TypeUtils.cast(data, cls, ParserConfig.getGlobalInstance());
        } else {
            // Other classes go through a serialize-and-parse round trip, so a nested map becomes
            // an instance of cls.
            result = JSON.parseObject(JSON.toJSONString(data), cls);
        }
        callBack.onRequestSuccess(result, false);
    }
}
