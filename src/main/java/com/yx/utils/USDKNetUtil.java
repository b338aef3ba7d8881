/*
 * Static pass-throughs to UXSDKUGONConnectUtils for the connectivity, Wi-Fi and network-type
 * checks; they add no logic of their own.
 */
package com.yx.utils;

import android.content.Context;

import com.yx.util.UXSDKUGONConnectUtils;

/**
 * 网络状态工具，由UXSDKUGONConnectUtils实现
 */
public class USDKNetUtil {

    public static boolean checkNet(Context context) {
        return UXSDKUGONConnectUtils.isConnected(context);
    }

    public static boolean isWifi(Context context) {
        return UXSDKUGONConnectUtils.isWifi(context);
    }

    /**
     * 0 无网络, 1 WiFi, 2 2G, 3 3G/4G
     */
    public static int getSelfNetworkType(Context context) {
        // In these codes 3G and 4G share the value 3, so use getSelfNetworkTypeNew where 4G must
        // be told apart.
        return UXSDKUGONConnectUtils.getConnectTypeEx(context);
    }

    /**
     * 0 无网络, 1 WiFi, 2 2G, 3 3G, 4 4G
     */
    public static int getSelfNetworkTypeNew(Context context) {
        return UXSDKUGONConnectUtils.getConnectType(context);
    }
}
