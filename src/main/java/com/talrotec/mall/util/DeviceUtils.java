/*
 * Small device helpers: reads the app version through AppUtils, opens the system dialer, reads an
 * activity's display metrics and converts dp to px.
 */
package com.talrotec.mall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;

/**
 * 设备相关工具类
 */
public class DeviceUtils {

	/**
	 * 当前应用版本名
	 */
	public static String getAppVersion(Context context) {
		return AppUtils.getCurrentVersionName(context);
	}

	/**
	 * 打开系统拨号界面
	 */
	public static void call(Context context, String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
		// Pass an Activity context, because no new-task flag is set here.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		context.startActivity(intent);
	}

	public static DisplayMetrics getDisplayInfo(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/**
	 * dp 转 px，按系统屏幕密度计算
	 */
	public static int dip2px(int dpValue) {
		// Uses the system density rather than the app's resources. For example, 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5.0, which truncates to 5 px.
		float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
