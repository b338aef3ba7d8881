/*
 * Formats a millisecond timestamp as 24-hour time in the default time zone; in UTC, 3661000 gives
 * 01:01:01.
 */
package com.yx.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UXDateUtil {

    /**
     * 时:分:秒
     */
    public static String hmsDate(long millis) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(millis));
    }
}
