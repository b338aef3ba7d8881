/*
 * Checks dotted-quad IPv4 text, using isIntNum to vet each part before it is parsed.
 */
package com.yx.utils;

/**
 * IP地址格式判断
 */
public class UXIpUtil {

    /**
     * 点分十进制IPv4，每段0-255
     */
    public static boolean isIPv4(String ip) {
        if (ip == null) {
            return false;
        }
        // The limit of -1 keeps trailing empty parts, so "1.2.3." splits into four parts, and the
        // empty last one fails isIntNum.
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (!isIntNum(part) || part.length() > 3 || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * 非空且全部为数字
     */
    public static boolean isIntNum(String str) {
        // Allowing at most nine digits keeps Integer.parseInt in isIPv4 from overflowing. Leading
        // zeros pass, so 010 counts as 10.
        return str != null && str.matches("\\d{1,9}");
    }
}
