/*
 * Builds signed GET requests to login endpoints and returns the server's JSON reply. Each request
 * method appends its own fields and adds shared device and version fields through addBaseParams.
 * It signs the URL text with USDKLoginUtil.getSign, appends the sign last, and opens an
 * HttpURLConnection with ten-second timeouts and a SecurityFlag header. The body is read through
 * convertStreamToString and then parsed. A non-200 status or any exception yields null, so callers
 * must treat null as a failed request.
 */
package com.yx.login.http;

import android.content.Context;

import com.yx.common.net.USDKHttpUtil;
import com.yx.login.utils.USDKLoginUtil;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKNetUtil;
import com.yx.utils.USDKUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class USDKLoginHttpTools {
    /**
     * Appends the common fields to sb in place and returns the same builder. Every field starts
     * with &, so sb must already hold a ? and at least one field. Example: "...?accountid=a"
     * becomes "...?accountid=a&sn=SN&pv=1&osv=RELEASE&appv=0&apiv=1".
     */
    public static StringBuilder addBaseParams(StringBuilder sb) {
        {
            // If encoding fails, osv is sent empty and the request still goes ahead.
            String tempvison = "";
            try {
                tempvison = URLEncoder.encode(android.os.Build.VERSION.RELEASE, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String sn = USDKUtil.getSn();
            sb.append("&sn=").append(sn);
            sb.append("&pv=").append("1");
            sb.append("&osv=").append(tempvison);
            sb.append("&appv=").append("0");
            sb.append("&apiv=").append("1");
        }
        return sb;
    }

    public static JSONObject checkIdentifyCode(Context context, String host, String key, String accountId, String appId, String phone, String authcode) {
        JSONObject json = null;
        InputStream is = null;
        String getUrl = null;
        {
            StringBuilder sb = new StringBuilder();
            // host is joined directly to the path, so it must end with a slash; the field values
            // are appended without URL encoding.
            sb.append(host).append("ams/authcodelogin?");
            sb.append("accountid=").append(accountId);
            sb.append("&phone=").append(phone);
            sb.append("&authcode=").append(authcode);
            sb.append("&appid=").append(appId);
            StringBuilder tempsb = addBaseParams(sb);
            // The sign covers the whole URL text built so far, host included, so reordering fields
            // or changing the base fields changes the signature. The sign itself is appended after
            // signing and is not part of its own input.
            String sign = USDKLoginUtil.getSign(tempsb.toString(), key);
            tempsb.append("&sign=").append(sign);
            getUrl = tempsb.toString();
        }
        try {
            // Spaces are stripped and the URL passes through USDKHttpUtil.rewriteUrl just before
            // connecting, after the sign has already been computed.
            URL url = new URL(USDKHttpUtil.rewriteUrl(getUrl.replaceAll(" ", "")));
            USDKCustomLog.v("请求验证验证码:" + getUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Accept-Charset", "utf-8");
            // Connection: close asks the server to drop the connection after this one response.
            conn.setRequestProperty("Connection", "close");
            String SecurityFlag = USDKUtil.setSecurityFlag();
            conn.setRequestProperty("SecurityFlag", SecurityFlag);
            conn.connect();
            // getResponseCode sends the request and waits for the status; any status other than
            // 200 returns null without reading the body.
            int statuscode = conn.getResponseCode();
            USDKCustomLog.v("请求验证验证码请求http结果码:" + statuscode);
            if (statuscode != HttpURLConnection.HTTP_OK) {
                return null;
            }
            is = conn.getInputStream();
            String result = convertStreamToString(is);
            // A body that is not a JSON object makes this constructor throw JSONException, which
            // the catch turns into a null result.
            json = new JSONObject(result);
            USDKCustomLog.v("请求验证验证码请求结果:" + json.toString());
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // After a successful read the stream is already closed, and a second close has no
            // effect under the Closeable contract. This close still releases the stream when
            // reading failed before convertStreamToString could close it.
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return null;
    }

    /**
     * Synchronized on the class, so concurrent requests convert their bodies one at a time. Reads
     * 1024-byte chunks until end of stream and decodes them with the platform default charset. It
     * closes the input stream itself and returns null if any read or close throws.
     */
    public static synchronized String convertStreamToString(InputStream is) {
        ByteArrayOutputStream boutpt = new ByteArrayOutputStream();
        byte strbuffer[] = new byte[1024];
        try {
            while (true) {
                int iSize = is.read(strbuffer);
                if (iSize == -1)
                    break;
                boutpt.write(strbuffer, 0, iSize);
            }
            boutpt.flush();
            boutpt.close();
            is.close();
            return boutpt.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the other requests, host is used as the full endpoint and only a ? is appended. ssid
     * is URL-encoded with the one-argument encode, which uses the platform default charset.
     */
    public static JSONObject getNewSSIDString(Context context, String host, String accountId, String appId, String ssid, String info) {
        JSONObject json = null;
        InputStream is = null;
        {
            StringBuilder sb = new StringBuilder();
            sb.append(host).append("?");
            sb.append("accountid=").append(accountId);
            sb.append("&appid=").append(appId);
            sb.append("&ssid=").append(URLEncoder.encode(ssid));
            StringBuilder tempsb = addBaseParams(sb);
            USDKCustomLog.e("不签名url" + tempsb.toString());
            USDKCustomLog.e("第三方key" + (info != null && info.length() > 0 ? "已设置" : "未设置"));
            // Here info is the signing key; the log above shows only whether it is set, never its
            // value.
            String sign = USDKLoginUtil.getSign(tempsb.toString(), info);
            tempsb.append("&sign=").append(sign);
            String getUrl = tempsb.toString();
            USDKCustomLog.e("请求换取新的SSID" + getUrl);
            try {
                URL url = new URL(USDKHttpUtil.rewriteUrl(getUrl.replaceAll(" ", "")));
                USDKCustomLog.v("ac 过期，请求换取新ssid:" + getUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestProperty("Accept-Charset", "utf-8");
                conn.setRequestProperty("Connection", "close");
                String SecurityFlag = USDKUtil.setSecurityFlag();
                conn.setRequestProperty("SecurityFlag", SecurityFlag);

                conn.connect();
                int statuscode = conn.getResponseCode();
                USDKCustomLog.v("ac 过期，请求换取新ssid:http结果码:" + statuscode);
                if (statuscode != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                is = conn.getInputStream();
                String result = convertStreamToString(is);
                json = new JSONObject(result);
                USDKCustomLog.v("ac 过期，请求换取新ssid:请求结果:" + json.toString());
                return json;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

            }
        }

        return null;
    }

    public static JSONObject requestIdentifyCode(Context context, String host, String key, String accountId, String appId, String phone) {
        JSONObject json = null;
        InputStream is = null;
        String getUrl = null;
        {
            StringBuilder sb = new StringBuilder();
            // Same shape as checkIdentifyCode, with path ams/getauthcode and the fields accountid,
            // appid and phone in that order, which the signature depends on.
            sb.append(host).append("ams/getauthcode?");
            sb.append("accountid=").append(accountId);
            sb.append("&appid=").append(appId);
            sb.append("&phone=").append(phone);
            StringBuilder tempsb = addBaseParams(sb);
            String sign = USDKLoginUtil.getSign(tempsb.toString(), key);
            tempsb.append("&sign=").append(sign);
            getUrl = tempsb.toString();
            USDKCustomLog.v("请求获取验证码:" + getUrl);
        }
        try {
            URL url = new URL(USDKHttpUtil.rewriteUrl(getUrl.replaceAll(" ", "")));
            HttpURLConnection conn = null;
            conn = (HttpURLConnection) url.openConnection();
            // The proxy object is built but not passed to openConnection
            java.net.Proxy proxy = null;
            String host1 = android.net.Proxy.getDefaultHost();
            if (USDKNetUtil.isWifi(context) && host1 != null) {
                proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(host1, android.net.Proxy.getDefaultPort()));
                conn = (HttpURLConnection) url.openConnection();
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setDoInput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("Connection", "close");
            String SecurityFlag = USDKUtil.setSecurityFlag();
            conn.setRequestProperty("SecurityFlag", SecurityFlag);
            conn.connect();
            // The status is logged on both the failure and the success path before any body is
            // read.
            int statuscode = conn.getResponseCode();
            if (statuscode != HttpURLConnection.HTTP_OK) {
                USDKCustomLog.v("请求获取验证码返回结果码:" + statuscode);
                return null;
            }
            USDKCustomLog.v("请求获取验证码返回结果码:" + statuscode);
            is = conn.getInputStream();
            String result = convertStreamToString(is);
            json = new JSONObject(result);
            USDKCustomLog.v("请求获取验证码返回结果:" + json.toString());
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return null;
    }
}
