/*
 * Reads and writes string values in the app's default SharedPreferences, keyed by name.
 */
package com.talrotec.mall.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认 SharedPreferences 的读写
 */
public class SharedPreferenceUtils {

	/**
	 * 没有保存过时返回空字符串
	 */
	public static String getString(String key, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public static void putString(String key, String value, Context context) {
		// commit writes synchronously on the calling thread, and its success result is ignored.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}
}
