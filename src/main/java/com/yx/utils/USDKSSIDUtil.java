/*
 * Static shortcuts onto the USDKUserManager singleton: each call fetches the instance and passes
 * the context to it. Only the session id and the caller phone have setters here; the uid can only
 * be read.
 */
package com.yx.utils;

import android.content.Context;

import com.yx.common.manager.USDKUserManager;

/**
 * 登录凭证读写，与USDKUserManager共用同一存储
 */
public class USDKSSIDUtil {

    public static String getSSID(Context context) {
        return USDKUserManager.getInstance().getSsid(context);
    }

    public static void saveSSID(Context context, String ssid) {
        USDKUserManager.getInstance().setSsid(context, ssid);
    }

    public static String getCallerPhone(Context context) {
        return USDKUserManager.getInstance().getCallerPhone(context);
    }

    public static void saveCallerPhone(Context context, String phone) {
        USDKUserManager.getInstance().setCallerPhone(context, phone);
    }

    public static String getUid(Context context) {
        return USDKUserManager.getInstance().getUid(context);
    }
}
