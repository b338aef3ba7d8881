/*
 * Static helpers for version checks, date arithmetic, the soft keyboard, money formatting and
 * starting the login, main and web-view screens. Some methods only forward to DeviceUtils,
 * StringUtil or TimeUtils. The installed version name is read once from PackageManager and kept in
 * a static field, which both version comparisons rely on.
 */
package com.talrotec.mall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.common.WebViewActivity;
import com.talrotec.mall.ui.login.LoginActivity;

import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

	private static final String TAG = AppUtils.class.getSimpleName();

	private static DateFormat monthFormat;

	static final Charset UTF8_CHARSET;

	/**
	 * This field caches the installed version name after the first successful lookup.
	 */
	public static String versionName = null;

	private static DateFormat yearFormat;

	static final Charset ASCII_CHARSET = Charset.forName("US-ASCII");

	static {
		UTF8_CHARSET = Charset.forName("UTF-8");
		monthFormat = new SimpleDateFormat("yyyy-MM");
		yearFormat = new SimpleDateFormat("yyyy");
	}

	public static void closeInputManager(Context context) {
		((InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * A failed lookup leaves the cache null, so the next call queries PackageManager again. In
	 * that case the method returns null.
	 */
	public static String getCurrentVersionName(Context context) {
		if (versionName == null) {
			PackageManager packageManager = context.getPackageManager();
			try {
				versionName = packageManager.getPackageInfo(
						context.getPackageName(),
						PackageManager.GET_CONFIGURATIONS).versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return versionName;
	}

	/**
	 * The result is sj1 minus sj2 in whole days, and integer division drops any remainder. For
	 * example, sj1 three days after sj2 gives 3, and the reverse gives -3. Any parse failure
	 * returns 0.
	 */
	public static long getTwoDay(String sj1, String sj2) {
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
		long day = 0;
		try {
			Date date = myFormatter.parse(sj1);
			Date mydate = myFormatter.parse(sj2);
			day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
		} catch (Exception e) {
		}
		return day;
	}

	/**
	 * Dots are removed and the rest is compared as an integer, so "1.2.3" becomes 123. Segment
	 * lengths affect the result: "1.10" becomes 110 and "1.9" becomes 19. The method returns true
	 * when the installed version is equal or higher.
	 */
	public static boolean isLatestVersion(String version,
			Context context) {
		int currentVersion = Integer.parseInt(getCurrentVersionName(context).replaceAll("\\.", "").trim());

		int newVersion = Integer.parseInt(version.replaceAll("\\.", "").trim());

		return currentVersion >= newVersion ? true : false;
	}

	/**
	 * The result is true only when the given version, after the same dot-stripping, is strictly
	 * higher than the installed one.
	 */
	public static boolean mustUpdate(String oldVersion, Context context) {
		int currentVersion = Integer.parseInt(getCurrentVersionName(context).replaceAll("\\.", "").trim());

		int newVersion = Integer.parseInt(oldVersion.replaceAll("\\.", "").trim());

		return newVersion > currentVersion ? true : false;
	}

	public static void showInputManager(Context context, View view) {
		((InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(view, InputMethodManager.RESULT_SHOWN);
	}

	public static void toLoginActivity(Activity activity,
			int requestCode) {
		activity.startActivityForResult(new Intent(activity,
				LoginActivity.class), requestCode);
	}

	public static void toLoginActivity(Context context) {
		context.startActivity(new Intent(context,
				LoginActivity.class));
	}

	public static void toMainActivity(Context context) {
		toMainActivity(context, 0);
	}

	/**
	 * The tab to open is passed as the "tab_index" extra. The one-argument overload sends 0.
	 */
	public static void toMainActivity(Context context, int index) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("tab_index", index);
		context.startActivity(intent);
	}

	public static void toWebViewActivity(Context context, String title,
			String url) {
		toWebViewActivity(context, title, url, 1);
	}

	/**
	 * The url, title and type go in as extras. The three-argument overload sends type 1.
	 */
	public static void toWebViewActivity(Context context, String title,
			String url, int type) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	/**
	 * The helpers below only delegate to DeviceUtils, StringUtil and TimeUtils.
	 */
	public static void call(Activity activity, String phone) {
		DeviceUtils.call(activity, phone);
	}

	public static double d4d(double value) {
		return StringUtil.d4d(value);
	}

	public static int dip2px(Context context, float dpValue) {
		return StringUtil.dip2px(context, dpValue);
	}

	public static boolean equals(String a, String b) {
		return StringUtil.equals(a, b);
	}

	public static String formatTime(String format, long time) {
		return TimeUtils.formatTime(format, time);
	}

	public static DisplayMetrics getDisplayInfo(Activity activity) {
		return DeviceUtils.getDisplayInfo(activity);
	}

	/**
	 * 金额显示为两位小数，如 12.5 显示为 "12.50"
	 */
	public static String moneyFormat(double money) {
		return new DecimalFormat("0.00").format(money);
	}
}
