/*
 * Builds a query string from a map, in the map's own iteration order.
 */
package com.yx.utils;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 请求参数拼接
 */
public class UXHttpUtil {

    /**
     * 拼成 k1=v1&k2=v2，值经过URL编码
     */
    public static String formatKeyValue(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // A null value becomes empty, and only values are encoded while keys go in as given;
            // {a: "x y", b: null} gives a=x+y&b=. If encoding fails, the raw value is kept.
            String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            sb.append(entry.getKey()).append("=").append(value);
        }
        return sb.toString();
    }
}
