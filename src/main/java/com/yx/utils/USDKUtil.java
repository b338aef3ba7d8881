/*
 * Static helpers called directly by the SDK: checks for running services and the call state,
 * device and subscriber ids that fall back to empty strings, a random serial, a request signature
 * built from a URL's parameter values, and native library loading. The call-state, IMEI and IMSI
 * lookups catch exceptions and return a default instead of failing.
 */
package com.yx.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.yx.common.encry.USDKKeyEntryManage;
import com.yx.common.encry.USDKMD5;
import com.yx.common.net.USDKHttpUtil;

import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SDK通用工具类
 */
public final class USDKUtil {

    private USDKUtil() {
    }

    /**
     * 判断指定类名的服务是否正在运行
     */
    public static boolean isConnectionServiceWorked(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for every running service, then compares the fully qualified class name, so a
        // simple class name never matches.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(serviceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 系统电话状态，读取失败时按空闲(0)处理
     */
    public static int getSystemCallState(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception here is reported as idle, and callers cannot tell that from a real
            // idle state.
            return tm.getCallState();
        } catch (Exception e) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
    }

    /**
     * 设备号，无权限或context为空时退回ANDROID_ID或空串
     */
    public static String getIMEI(Context context) {
        if (context == null) {
            return "";
        }
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can throw without the phone-state permission; the catch sends that case
            // to the fallback below.
            id = tm.getDeviceId();
        } catch (Exception e) {
            id = null;
        }
        // An empty id is treated like a null one and falls back to ANDROID_ID; if that is null
        // too, the result is the empty string.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String getIMSI(Context context) {
        String imsi = null;
        // There is no context check here; a null context fails inside the try and yields the empty
        // string.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
            imsi = null;
        }
        return imsi == null ? "" : imsi;
    }

    public static String getDeviceId(Context context) {
        return getIMEI(context);
    }

    /**
     * 请求流水号
     */
    public static String getSn() {
        return USDKMD5.getRandom();
    }

    /**
     * 请求签名：取url中各参数的值排序、解码后拼接，再交给签名库加密
     */
    public static String getSign(String url) {
        // Without a question mark, the whole string is treated as the query. Example: ?b=2&a=1&c
        // yields the values 2, 1 and empty; sorting gives empty, 1, 2, and decoding and joining
        // them gives 12, which is what gets signed.
        String query = url.contains("?") ? url.substring(url.indexOf("?") + 1) : url;
        ArrayList<String> values = new ArrayList<String>();
        for (String pair : query.split("&")) {
            int index = pair.indexOf("=");
            values.add(index >= 0 ? pair.substring(index + 1) : "");
        }
        // The sort is on values that are still encoded, and it ignores the keys, so two parameters
        // that swap values produce the same signature.
        Collections.sort(values);
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append(URLDecoder.decode(value));
        }
        return USDKKeyEntryManage.getSignEncry(sb.toString());
    }

    /**
     * 请求头SecurityFlag的值，与securityver=1一同发送
     */
    public static String setSecurityFlag() {
        return "1";
    }

    public static String convertStreamToString(InputStream is) {
        return USDKHttpUtil.convertStreamToString(is);
    }

    /**
     * 载入语音引擎库
     */
    public static void loadUvo(Context context) {
        loadLibrary("uvo");
    }

    /**
     * 载入加密库
     */
    public static void loadEncrypt(Context context) {
        loadLibrary("encrypt");
    }

    private static void loadLibrary(String name) {
        try {
            // A missing library is only logged, so loadUvo and loadEncrypt return normally either
            // way.
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            USDKCustomLog.e("load library " + name + " fail: " + e.getMessage());
        }
    }
}
