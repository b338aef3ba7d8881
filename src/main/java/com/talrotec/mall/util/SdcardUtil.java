/*
 * Reports whether external storage is currently mounted with read and write access.
 */
package com.talrotec.mall.util;

import android.os.Environment;

/**
 * 存储卡工具类
 */
public class SdcardUtil {

	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
