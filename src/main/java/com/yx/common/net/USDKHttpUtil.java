/*
 * Builds signed GET requests to the SDK's service endpoints, sends them over HttpURLConnection
 * with a shared header set, and passes each JSON reply to an IUxinHandleInputStream as a byte
 * stream. A request goes from a Bundle of parameters to getBuildeUrl, which makes the query
 * string. A signature over that string is appended as a final parameter. connectDoGet then applies
 * the optional server override from rewriteUrl, picks a direct or proxied connection and parses
 * the body. When a request fails, callers substitute {"result":-1} so the handler still receives a
 * reply, while a separate group of methods streams files or images to disk and reports the outcome
 * by return value, callback or a progress hook.
 */
package com.yx.common.net;

import android.content.Context;
import android.net.Proxy;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.yx.common.USDKGlobalDfineParam;
import com.yx.common.manager.USDKUserManager;
import com.yx.common.net.exception.UxinIOException;
import com.yx.common.net.httpmethod.IUxinHandleInputStream;
import com.yx.utils.USDKNetUtil;
import com.yx.utils.USDKUtil;
import com.yx.utils.UXDecrypt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; the endpoint fields are public and non-final, so other code can
 * reassign them.
 */
public class USDKHttpUtil {
    private static final String TAG = USDKHttpUtil.class.getSimpleName();
    /** 服务器地址设置（如 http://127.0.0.1:8080），设置后替换请求地址的协议和主机，路径不变；默认不设 */
    public static final String SERVER_PROPERTY = "yx.server";

    /**
     * Base address for the endpoints below; each derived URL is concatenated once when the class
     * loads, so reassigning LOGIN_URL later does not change them.
     */
    public static String LOGIN_URL = "http://service.example/";
    public static String REQUEST_CS_ADDRESS = LOGIN_URL + "getcsaddr";
    public static String REQUEST_AUDIO_PARAM = LOGIN_URL + "get_audiodevice";
    public static String REQUEST_CALL_UPLOAD = LOGIN_URL + "sdk/data_report";
    /**
     * Same path as REQUEST_CALL_UPLOAD; the datatype parameter ("1" for counts, "2" for call data)
     * tells the two uploads apart.
     */
    public static String REQUEST_COUNT_UPLOAD = LOGIN_URL + "sdk/data_report";
    public static String PHONE_CALL_BACK = "";
    public static String UXIN_PUSHID_TO_MZ = "";
    public static String UXIN_REQUEST_SSID_CODE_URL = LOGIN_URL + "ams/refreshssid";
    public final static String HWS = "http://storage.example/backup/hwsbackup";
    public static final int TASK_DO_POST = 0x00000001;
    public static String URL_EVENT_REPORT = LOGIN_URL + "action_report";//事件上报

    public static String URL_GETCSADDR = LOGIN_URL + "get_addr";//获取cs服务地址
    public static String URL_GETTOKEN = LOGIN_URL + "ams/reg";

    private static final int MODULE_ID = 0x38c;

    public static void initUrl(Context context) {
    }

    /**
     * 按服务器地址设置改写地址，未设置时原样返回
     */
    public static String rewriteUrl(String url) {
        // The property is read on every call, so setting or clearing it at runtime affects the
        // next request.
        String server = System.getProperty(SERVER_PROPERTY);
        // Only http and https addresses are rewritten; (?s) lets the match span line breaks, and a
        // null or other-scheme url comes back unchanged.
        if (TextUtils.isEmpty(server) || url == null || !url.matches("(?s)https?://.*")) {
            return url;
        }
        return server.replaceAll("/+$", "") + url.replaceFirst("^https?://[^/?]*/*", "/");
    }

    /**
     * Count upload: the message is URL-encoded with the one-argument URLEncoder.encode, the common
     * version and device fields are added with datatype "1", and the signature comes from
     * USDKUtil.getSign rather than the app key.
     */
    public static void uploadSDKCountData(Context context, String datamsg, IUxinHandleInputStream handler) throws UxinIOException {
        Bundle bundle = new Bundle();
        bundle.putString("sn", USDKUtil.getSn());
        bundle.putString("msg", URLEncoder.encode(datamsg));

        if (bundle != null) {
            bundle.putString("v", USDKGlobalDfineParam.UXIN_CALL_SDK_VERSION);
            bundle.putString("pv", USDKGlobalDfineParam.UXIN_CALL_SDK_PV);
            bundle.putString("u", USDKGlobalDfineParam.UXIN_CALL_SDK_U);
            bundle.putString("securityver", "1");
            bundle.putString("phone_id", USDKUtil.getDeviceId(context));
            bundle.putString("datatype", "1");
        }
        // The signature is computed from a URL holding every parameter added so far and only then
        // stored as "sign", so it covers all other parameters but not itself.
        bundle.putString("sign", getSign(REQUEST_COUNT_UPLOAD,
                bundle));
        String build_uri = getBuildeUrl(REQUEST_COUNT_UPLOAD, bundle);
        // On WiFi the connection is direct; direct=false means that off WiFi with a system proxy
        // the request still bypasses the proxy.
        JSONObject obj = doGetMethod(context, build_uri, USDKNetUtil.isWifi(context), false, true);
        // A null result covers both transport failure and an unusable body; either way the handler
        // gets {"result":-1} instead.
        if (obj == null) {
            Log.e(TAG, "fail "
                    + build_uri);
            obj = new JSONObject();
            try {
                obj.put("result", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        InputStream jsonStream = conVertStringToStream(obj.toString());
        try {
            // The handler reads the JSON from an in-memory stream; an IOException it raises is
            // rethrown wrapped in UxinIOException.
            handler.onRecvInputStream(jsonStream);
        } catch (IOException e) {
            e.printStackTrace();
            throw new UxinIOException(e);
        }

    }


    /**
     * 数据上报接口
     *
     * @param context
     * @param detailmsg 数据
     * @param handler
     * @throws UxinIOException
     */
    public static void reportCallData(Context context, String detailmsg, IUxinHandleInputStream handler) throws UxinIOException {
        // Call-data report with datatype "2"; unlike the count upload it also sends the OS, app
        // and API versions plus the app id, and signs with the app key through getSign(String,
        // String).
        Bundle bundle = new Bundle();
        bundle.putString("sn", USDKUtil.getSn());
        bundle.putString("msg", URLEncoder.encode(detailmsg));
        if (bundle != null) {
            bundle.putString("v", USDKGlobalDfineParam.UXIN_CALL_SDK_VERSION);
            bundle.putString("pv", USDKGlobalDfineParam.UXIN_CALL_SDK_PV);
            bundle.putString("u", USDKGlobalDfineParam.UXIN_CALL_SDK_U);
            bundle.putString("securityver", "1");
            bundle.putString("phone_id", USDKUtil.getDeviceId(context));
            bundle.putString("datatype", "2");
            try {
                // If encoding the OS release throws, osv is left out and the request goes on
                // without it.
                bundle.putString("osv", URLEncoder.encode(android.os.Build.VERSION.RELEASE, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            bundle.putString("appv", USDKGlobalDfineParam.UXIN_CALL_SDK_VERSION);
            bundle.putString("apiv", "1");
            bundle.putString("appid", USDKUserManager.getInstance().getAppId(context));
        }
        // The URL is built twice: once without "sign" to compute the signature, and again after
        // "sign" is added to form the request.
        bundle.putString("sign", getSign(getBuildeUrl(REQUEST_COUNT_UPLOAD,
                bundle), USDKUserManager.getInstance().getAppKey(context)));
        String build_uri = getBuildeUrl(REQUEST_COUNT_UPLOAD, bundle);
        JSONObject obj = doGetMethod(context, build_uri, USDKNetUtil.isWifi(context), false, true);
        if (obj == null) {
            Log.e(TAG, "fail "
                    + build_uri);
            obj = new JSONObject();
            try {
                obj.put("result", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        InputStream jsonStream = conVertStringToStream(obj.toString());
        try {
            handler.onRecvInputStream(jsonStream);
        } catch (IOException e) {
            e.printStackTrace();
            throw new UxinIOException(e);
        }

    }

    /**
     * 链接服务访问基础方法
     *
     * @param context
     * @param uri     访问地址
     * @param isWifi  是否为WiFi，是则直连
     * @param direct  非WiFi且有系统代理时是否走代理
     * @param b1
     * @return
     */
    public static JSONObject doGetMethod(Context context, String uri, boolean isWifi, boolean direct,
                                         boolean b1) {
        // Turns any HttpConnectUXINException into a null return, so callers treat only a non-null
        // JSONObject as success; the error type is discarded.
        JSONObject obj = null;
        try {
            obj = connectDoGet(context, uri, isWifi, direct,
                    b1);
        } catch (HttpConnectUXINException e) {
            e.getError_type();
        }

        return obj;
    }

    /**
     * 返回地址的副本
     *
     * @param host 地址
     * @return 地址
     */
    private static String checkFriendUrl(String host) {
        // Returns a new String with the same characters; connectDoGet passes its uri through this
        // before rewriteUrl.
        StringBuilder sb = new StringBuilder(host);
        return sb.toString();
    }


    /**
     * 为参数补充公共字段并签名后发起请求，结果以流的形式交给handler
     *
     * @param context
     * @param uri
     * @param params
     * @param handler
     */
    public static void doGetMethod(Context context, String uri, Bundle params, IUxinHandleInputStream handler) throws UxinIOException {
        // The uid from the push message bean and the common SDK fields are written into the
        // caller's Bundle, so the caller sees them afterwards.
        if (params != null) {
            params.putString("uid", USDKGlobalDfineParam.getInstance().getPushMessageBean().calleruid);
            params.putString("p", USDKGlobalDfineParam.UXIN_CALL_SDK_P);
            params.putString("v", USDKGlobalDfineParam.UXIN_CALL_SDK_VERSION);
            params.putString("pv", USDKGlobalDfineParam.UXIN_CALL_SDK_PV);
            params.putString("u", USDKGlobalDfineParam.UXIN_CALL_SDK_U);
            params.putString("securityver", "1");
        }
        // "sign" is the last key put in the Bundle, so the signed query holds every other field,
        // including the ones just added.
        params.putString("sign", getSign(uri, params));
        String build_uri = getBuildeUrl(uri, params);
        JSONObject obj = doGetMethod(context, build_uri, USDKNetUtil.isWifi(context), false, true);
        if (obj == null) {
            Log.e(TAG, "fail "
                    + build_uri);
            obj = new JSONObject();
            try {
                obj.put("result", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        InputStream jsonStream = conVertStringToStream(obj.toString());
        try {
            handler.onRecvInputStream(jsonStream);
        } catch (IOException e) {
            e.printStackTrace();
            throw new UxinIOException(e);
        }
    }

    /**
     * 根据参数构建url
     *
     * @param uri
     * @param params
     * @return
     */
    private static String getBuildeUrl(String uri, Bundle params) {
        // Pairs follow the Bundle's key iteration order, and values are appended in their String
        // form without escaping; callers encode values such as msg and osv before putting them. An
        // empty Bundle yields the uri followed by "?".
        StringBuilder url = new StringBuilder(uri + "?");
        for (String key : params.keySet()) {
            // After the first pair the buffer no longer ends with "?", so each later pair gets a
            // leading "&": {a=1, b=2} gives "uri?a=1&b=2".
            if (!(url.toString()).endsWith("?")) {
                url.append("&");
            }
            url.append(key).append("=").append(params.get(key));
        }

        return url.toString();
    }

    /**
     * Shared by connectDoGet and doGet: UTF-8 charset, Connection: close so the server ends the
     * connection after each reply, a SecurityFlag from USDKUtil, the ac value from the push
     * message bean and the session id as thirdac.
     */
    public static Map<String, String> getHeaders(Context context, boolean longConn) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept-Charset", "utf-8");
        headers.put("Connection", "close");
        headers.put("SecurityFlag", USDKUtil.setSecurityFlag());
        headers.put("ac", USDKGlobalDfineParam.getInstance().getPushMessageBean().ac);
        String ac = USDKGlobalDfineParam.getInstance().getPushMessageBean().ac;

        headers.put("thirdac", USDKUserManager.getInstance().getSsid(context));

        return headers;
    }

    /**
     * Signs the query built from uri and params through USDKUtil.getSign, whose scheme is defined
     * there.
     */
    private static String getSign(String uri, Bundle params) {
        return USDKUtil.getSign(getBuildeUrl(uri, params));
    }

    /**
     * Uses the platform default charset; the stream is in memory, so leaving it unclosed holds no
     * system resource.
     */
    private static InputStream conVertStringToStream(String str) {
        InputStream jsonStream = null;
        jsonStream = new ByteArrayInputStream(str.getBytes());
        return jsonStream;
    }

    /**
     * @param con    android 上下文关系
     * @param uri    链接地址
     * @param isWifi 是否为WiFi，是则直连
     * @param direct 非WiFi且有系统代理时是否走代理
     * @param b1
     * @return 返回JSONObject
     * @throws HttpConnectUXINException 请求失败或返回数据无效
     */
    public static JSONObject connectDoGet(Context con, String uri, boolean isWifi, boolean direct, boolean b1) throws HttpConnectUXINException {
        // Returns a non-null JSONObject on success; each failure path ends in
        // HttpConnectUXINException.
        JSONObject result = null;
        InputStream is = null;
        int httpCode = -1;
        // android.net.Proxy.getDefaultHost gives the system proxy host, or null when none is set.
        String proxyHost = Proxy.getDefaultHost();
        HttpURLConnection conn = null;
        Log.e("connectDoGet","--" + uri);
        try {
            // The optional server override is applied before parsing; a malformed address throws
            // here and lands in the catch below.
            URL url = new URL(rewriteUrl(checkFriendUrl(uri)));
            Map<String, String> headers = getHeaders(con, true);
            // With WiFi or no system proxy the connection is direct. Otherwise direct=true sends
            // it through the system proxy at its default port and direct=false opens it without
            // the proxy.
            if (isWifi || proxyHost == null) {
                conn = (HttpURLConnection) url.openConnection();
            } else {
                java.net.Proxy proxy = null;
                proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Proxy.getDefaultPort()));
                if (direct) {
                    conn = (HttpURLConnection) url.openConnection(proxy);
                } else {
                    conn = (HttpURLConnection) url.openConnection();
                }
            }
            // Headers go on before connect(), since HttpURLConnection rejects request properties
            // once connected.
            for (String key : headers.keySet()) {
                conn.addRequestProperty(key, headers.get(key));
            }

            conn.setDoInput(true);
            // Connect and read each give up after 10 seconds; the timeout surfaces as an exception
            // and so as a failure to the caller.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.connect();
            httpCode = conn.getResponseCode();
            // Only status 200 counts; any other code, including other 2xx codes, is a failure and
            // the body is never read.
            if (httpCode != 200) {
                throw new HttpConnectUXINException(
                        HttpConnectUXINException.ERROR_TYPE_FAIL, " httpcode = "
                        + httpCode);
            } else {
                is = conn.getInputStream();
            }
            boolean status = false;
            // convertStreamToString returns null on a read error, which the empty check below then
            // catches.
            String jsonstr = convertStreamToString(is);
            try {
                // A null or empty body leaves result null and a body that is not a JSON object
                // throws JSONException; both end with status false.
                if (!TextUtils.isEmpty(jsonstr)) {
                    result = new JSONObject(jsonstr);
                }
                if (result != null) {
                    status = true;
                }
            } catch (JSONException e) {
                result = null;
                e.printStackTrace();
            }
            if (!status) {
                throw new HttpConnectUXINException(
                        HttpConnectUXINException.ERROR_TYPE_CHECKDATA,
                        " jsonstr  " + jsonstr);
            }
        } catch (Exception e) {
            // every failure, including the ones thrown above, is reported as an IO error
            result = null;
            e.printStackTrace();
            throw new HttpConnectUXINException(
                    HttpConnectUXINException.ERROR_TYPE_IO, " ERROR_TYPE_IO  "
                    + e.toString());
        } finally {
            // The stream and connection are released on every path, success or failure.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != conn) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Reads the stream in 1 KB chunks, e.g. 2500 bytes as 1024, 1024 and 452, and decodes them
     * with the platform default charset. It closes the stream itself and returns null on any
     * exception, a null stream included. Because it is static synchronized, concurrent callers
     * wait on the class lock.
     */
    public static synchronized String convertStreamToString(InputStream is) {
        String result = null;
        ByteArrayOutputStream bos = null;
        int i = -1;
        byte[] buf = null;

        try {
            bos = new ByteArrayOutputStream();
            buf = new byte[1024];

            while ((i = is.read(buf)) != -1) {
                bos.write(buf, 0, i);
            }

            bos.flush();
            bos.close();
            is.close();
            result = bos.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the raw body or null. With direct=false, a non-200 reply or an IOException triggers
     * one retry with direct=true; that second call returns null on failure instead of retrying, so
     * there are at most two attempts. No server override is applied here.
     */
    public static String doGet(Context con, String uri, boolean direct) {
        HttpURLConnection conn = null;
        InputStream is = null;
        boolean isWifi = USDKNetUtil.isWifi(con);
        try {
            URL url = new URL(uri);
            Map<String, String> headers = getHeaders(con, true);
            String proxyHost = Proxy.getDefaultHost();
            // Same routing as connectDoGet: on WiFi the connection is direct, and off WiFi with a
            // system proxy, direct=true uses the proxy and direct=false does not.
            if (isWifi) {
                conn = (HttpURLConnection) url.openConnection();
            } else if (proxyHost != null) {
                java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        new InetSocketAddress(Proxy.getDefaultHost(),
                                Proxy.getDefaultPort()));
                if (direct) {
                    conn = (HttpURLConnection) url.openConnection(proxy);
                } else {
                    conn = (HttpURLConnection) url.openConnection();
                }
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setDoInput(true);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            // Headers must be set before getResponseCode(), which sends the request implicitly
            // without an explicit connect().
            for (String key : headers.keySet()) {
                conn.addRequestProperty(key, headers.get(key));
            }

            if (HttpURLConnection.HTTP_OK != conn.getResponseCode()) {
                if (!direct) {
                    return doGet(con, uri, true);
                } else {
                    return null;
                }
            }

            is = conn.getInputStream();
            return convertStreamToString(is);
        } catch (IOException e) {
            e.printStackTrace();
            // A malformed URL is also an IOException, so it too gets one retry before null is
            // returned.
            if (!direct) {
                return doGet(con, uri, true);
            } else {
                return null;
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException, such as InetSocketAddress raises for an out-of-range
            // port, returns null with no retry.
            e.printStackTrace();
            return null;
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != conn) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The Bundle starts empty, so the query carries only the common fields and the signature that
     * doGetMethod adds.
     */
    public static void getCsAddress(Context context,
                                    IUxinHandleInputStream handler) throws UxinIOException {
        Log.e("REQUEST_CS_ADDRESS", REQUEST_CS_ADDRESS);
        doGetMethod(context, REQUEST_CS_ADDRESS, new Bundle(), handler);
    }


    /**
     * Set to true from another thread to stop downloadfile's read loop; volatile makes the change
     * visible to that loop. downloadfile resets it on entry and before returning, so a stop
     * request affects only a download in progress.
     */
    public static volatile boolean isExitDownload = false;

    /**
     * Streams urlstr into filename and reports progress through sendDownloadPregress: state 0
     * while reading, 2 after an exception, and 1 at the end unless stopped. The response code is
     * not checked.
     */
    public static boolean downloadfile(Context context, String urlstr, String filename,
                                       String name, String granularity) {
        HttpURLConnection conn = null;
        int total = 0;
        int current = 0;
        InputStream is = null;
        OutputStream os = null;
        isExitDownload = false;
        boolean result = false;
        try {
            URL url = new URL(urlstr);
            conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("GET");
            // getContentLength connects implicitly and gives -1 when the length is unknown, so the
            // connect call that follows has no further effect.
            total = conn.getContentLength();
            conn.connect();
            sendDownloadPregress(context, total, current, filename, name,
                    granularity, 0);
            is = conn.getInputStream();
            byte[] buffer = new byte[1024];
            // FileOutputStream truncates any existing file at that path.
            os = new FileOutputStream(filename);
            int len = 0;
            while ((len = is.read(buffer)) != -1) {

                // The check runs after a read, so the chunk just read is dropped and the partial
                // file remains on disk.
                if (isExitDownload) {
                    break;
                }
                os.write(buffer, 0, len);

                current += len;
                sendDownloadPregress(context, total, current, filename, name,
                        granularity, 0);
            }

        } catch (Exception e) {
            // With current reset to 0, an exception gives a false result whenever the reported
            // length was positive.
            current = 0;
            e.printStackTrace();
            sendDownloadPregress(context, 0, 0, filename, name, granularity, 2);
        } finally {

            if (null != os) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != conn) {
                conn.disconnect();
            }
            // A stopped download gets no final state-1 report.
            if (!isExitDownload) {
                sendDownloadPregress(context, total, current, filename, name, granularity,
                        1);
            }

        }
        isExitDownload = false;
        // True only when total is non-zero and current reached it. Example: a total of 4096 with
        // 4096 bytes written gives true, and stopping at 1024 gives false; an unknown length of -1
        // passes both checks.
        if (total <= current) {
            if (total != 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Progress hook for downloadfile; its body here is empty, so the reports have no effect.
     */
    public static void sendDownloadPregress(Context context, int total, int current, String filename,
                                            String name, String granularity, int state) {
    }


    /**
     * Used by downloadFile; the argument is true when the download failed.
     */
    public interface USDKHTTPDownloadCallback {
        void downloadCompelte(boolean fail);
    }

    /**
     * 下载文件
     *
     * @param context
     * @param urlstr
     * @param filename
     * @param callback
     */
    public static void downloadFile(Context context, String urlstr, String filename,
                                    USDKHTTPDownloadCallback callback) {

        // Reports the outcome through the callback: success needs HTTP 200, at least one byte and
        // a byte count no smaller than the content length. Any other outcome, including an
        // exception, reports failure.
        HttpURLConnection conn = null;
        boolean fail = false;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(urlstr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setRequestMethod("GET");
            int total = conn.getContentLength();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                fos = new FileOutputStream(filename);
                byte[] buffer = new byte[1024];
                int len = 0;
                int current = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    current += len;

                }
                // Example: a content length of 10240 with 10240 bytes read gives fail=false; 0
                // bytes, or fewer than a known length, gives fail=true, and with length -1 any
                // non-empty body succeeds.
                if (current > 0 && current >= total) {
                    fail = false;
                    callback.downloadCompelte(fail);
                } else {
                    fail = true;
                    if (null != callback) {
                        callback.downloadCompelte(fail);
                    }
                }

            } else {
                fail = true;
                if (null != callback) {
                    callback.downloadCompelte(fail);
                }
            }

        } catch (FileNotFoundException e) {
            // A destination that cannot be opened or created ends here with the same failure
            // report as any other exception.
            e.printStackTrace();
            fail = true;
            if (null != callback) {
                callback.downloadCompelte(fail);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fail = true;
            if (null != callback) {
                callback.downloadCompelte(fail);
            }
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != conn) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 下载图片
     *
     * @param urlstr
     * @param filename
     */
    public static boolean downloadImage(String urlstr, String filename) {
        // Returns true when the image was saved: HTTP 200, at least one byte written and a count
        // no smaller than the content length. A non-200 reply leaves current at 0 and so returns
        // false.
        HttpURLConnection conn = null;
        boolean fail = false;
        int total = 0;
        int current = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(urlstr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setRequestMethod("GET");
            total = conn.getContentLength();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                fos = new FileOutputStream(filename);
                byte[] buffer = new byte[1024];
                int len = 0;

                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    current += len;

                }
            }
        } catch (Exception e) {
            // Any exception returns false at once; the finally block still closes the stream, file
            // and connection first.
            fail = false;
            e.printStackTrace();
            return fail;
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != conn) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: a length of 5000 with 5000 bytes written gives true, an unknown length of -1
        // with 300 bytes also gives true, and 0 bytes gives false.
        if (current > 0 && current >= total) {
            fail = true;
        }
        return fail;
    }

    /**
     * 生成签名
     *
     * @param url
     * @param pass
     * @return
     */
    public static String getSign(String url, String pass) {
        // Only values are hashed, never keys. The method keeps the text after the first "?",
        // splits it on "&", and takes from each pair the part after its first "=" (empty if there
        // is none). It then sorts those values, URL-decodes and joins them, appends pass, and
        // hashes the result with UXDecrypt.SHA1.
        String result = "";
        if (url.contains("?")) {
            url = url.substring(url.indexOf("?") + 1);
        }
        String[] urlStringArray = url.split("&");
        if (urlStringArray != null) {
            ArrayList<String> mResultStringArray = new ArrayList<String>();
            int index = 0;
            for (index = 0; index < urlStringArray.length; index++) {
                String value = "";
                int valueIndex = urlStringArray[index].indexOf("=");
                if (valueIndex >= 0) {
                    value = urlStringArray[index]
                            .substring(valueIndex + 1);
                }
                mResultStringArray.add(value);
            }
            // Sorting uses String.compareTo on the still-encoded values. Example: "x?b=2&a=1"
            // gives "1","2", so the hash input is "12" followed by pass.
            Collections.sort(mResultStringArray, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return ((String) o1).compareTo((String) o2);
                }
            });
            StringBuffer finalString = new StringBuffer();

            for (index = 0; index < mResultStringArray.size(); index++) {
                finalString.append(URLDecoder
                        .decode(mResultStringArray.get(index)));
            }
            // pass goes after the values, so the same parameters signed with a different key give
            // a different hash.
            finalString.append(pass);
            result = UXDecrypt.SHA1(finalString.toString());
        }
        return result;
    }

    /**
     * Raised by connectDoGet with a numeric type and a text tag such as the HTTP code or the
     * rejected body; no message is passed to Exception, so getMessage() is null.
     */
    public static class HttpConnectUXINException extends Exception {
        public static final int ERROR_TYPE_IO = 1;
        public static final int ERROR_TYPE_CHECKDATA = 2;
        public static final int ERROR_TYPE_FAIL = 3;
        public static final int ERROR_TYPE_AC_ERROR = 4;

        private int error_type = -1;
        private String error_tag;

        public HttpConnectUXINException(int error_type) {
            this.error_type = error_type;
        }

        public HttpConnectUXINException(int error_type, String tag) {
            this.error_type = error_type;
            this.error_tag = tag;
        }

        public String getError_tag() {
            return error_tag;
        }

        public int getError_type() {
            return error_type;
        }

        public void setError_tag(String error_tag) {
            this.error_tag = error_tag;
        }

        public void setError_type(int error_type) {
            this.error_type = error_type;
        }

    }
}
