/*
 * Pass-through to android.util.Log debug and error output, keyed by tag.
 */
package com.talrotec.mall.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LoggerUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
