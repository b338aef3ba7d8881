/*
 * Formats a millisecond timestamp with the given SimpleDateFormat pattern, using a new formatter
 * per call in the default zone and locale.
 */
package com.talrotec.mall.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述： 格式化时间戳
 */
public class TimeUtils {
    public static String FORMAT_YYYYMMDDHHMM = "yyyy/MM/dd HH:mm";

    public static String formatTime(String format, long date) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(date));
    }

}
