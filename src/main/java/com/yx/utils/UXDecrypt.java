/*
 * Makes hex SHA-1 digests of UTF-8 text and handles Base64 text: encoding uses Android Base64
 * here, while decoding is handed to USDKKeyEntryManage.
 */
package com.yx.utils;

import android.util.Base64;

import com.yx.common.encry.USDKKeyEntryManage;

import java.security.MessageDigest;

/**
 * 签名摘要与Base64编解码（请求签名和凭证存储使用）
 */
public class UXDecrypt {

    /**
     * SHA-1摘要，小写十六进制
     */
    public static String SHA1(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns negative bytes into their unsigned value, so each byte
                // prints as exactly two hex digits, 40 in all. Any failure, null input included,
                // returns the empty string.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encryptBASE64(String value) {
        // getBytes uses the platform default charset, and NO_WRAP leaves out line breaks.
        return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }

    public static String decryptBASE64(String value) {
        return USDKKeyEntryManage.getFormBASE64(value);
    }
}
