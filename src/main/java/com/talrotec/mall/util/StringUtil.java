/*
 * Helpers for dp-to-px conversion, rounding money amounts and null-tolerant string checks, mostly
 * delegating to TextUtils and BigDecimal.
 */
package com.talrotec.mall.util;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 字符串、数值工具类
 */
public class StringUtil {

	/**
	 * dp 转 px，四舍五入
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results to the nearest pixel.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 金额保留两位小数（四舍五入）
	 */
	public static double d4d(double value) {
		// valueOf goes through the shortest decimal text of the double, so 2.675 becomes 2.68
		// rather than the 2.67 its binary value would give.
		return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static boolean isNullOrEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	/**
	 * 两个字符串是否相同，两个 null 也算相同
	 */
	public static boolean equals(String a, String b) {
		return TextUtils.equals(a, b);
	}
}
