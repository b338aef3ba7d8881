/*
 * Builds SHA-1 request signatures and runs the third-party login calls. The identify-code request
 * and check each hand a Runnable to USDKThread and report through a callback, while the SSID
 * exchange runs directly and saves the new SSID. The URLs come from the shared
 * USDKLoginConfigPorperties instance, and the HTTP work is done by USDKLoginHttpTools.
 */
package com.yx.login.utils;

import android.content.Context;
import android.text.TextUtils;

import com.yx.common.USDKThread;
import com.yx.login.USDKLoginCallBack;
import com.yx.login.USDKRequestIdentifyCallBack;
import com.yx.login.http.USDKLoginHttpTools;
import com.yx.login.properties.USDKLoginConfigPorperties;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKSSIDUtil;
import com.yx.utils.UXDecrypt;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class USDKLoginUtil {
	/**
	 * Only the parameter values are signed, and keys are dropped. Values are sorted while still
	 * encoded, then URL-decoded, joined and followed by signKey before SHA-1. For example
	 * "x?b=2&a=1" with key "k" gives values [2, 1], sorted to [1, 2], so the hashed text is "12k".
	 */
	public static String getSign(String params, String signKey) {
		StringBuffer sb = new StringBuffer();
		String curStr = "";
		String backStr = "";

		if (params.contains("?")) {
			curStr = params.substring(params.indexOf("?") + 1);
		} else {
			curStr = params;
		}
		String[] split = curStr.split("&");
		if (null != split) {
			ArrayList<String> arrayList = new ArrayList<String>();
			for (int i = 0; i < split.length; i++) {
				String value = "";
				// A pair without '=' contributes an empty value, which sorts first and adds
				// nothing to the joined text.
				int indexValue = split[i].indexOf("=");
				if (indexValue >= 0) {
					value = split[i].substring(indexValue + 1);
				}
				arrayList.add(value);
			}
			Collections.sort(arrayList, new Comparator<Object>() {
				@Override
				public int compare(Object o1, Object o2) {
					String a = ((String) o1);
					String b = ((String) o2);
					return a.compareTo(b);
				}
			});
			for (int i = 0; i < arrayList.size(); i++) {
				sb.append(URLDecoder.decode(arrayList.get(i)));

			}
			backStr = sb.append(signKey).toString();
			backStr = UXDecrypt.SHA1(backStr);
		}
		return backStr;
	}

	// 对外 第三方校验接口
	public static void requestCheckIdentifyCode(final Context context,
			final String thirdKey, final String thirdNickName,
			final String thirdAppId, final String phoneNo,
			final String identifyNum, final USDKLoginCallBack callBack) {
		new USDKThread(new Runnable() {
			@Override
			public void run() {
				String thirdSDKLoginUrl = USDKLoginConfigPorperties.getInstance(
						context).getThirdSDKLoginUrl();
				JSONObject object = USDKLoginHttpTools.checkIdentifyCode(
						context, thirdSDKLoginUrl, thirdKey, thirdNickName,
						thirdAppId, phoneNo, identifyNum);
				// A null response is reported to the callback as the string "1"; otherwise it gets
				// the response JSON text.
				if (object == null) {
					callBack.loginResult("1");
				} else {
					callBack.loginResult(object.toString());
				}

			}
		}).start();
	}

	// 对外 第三方请求验证码的信息
	public static void requestIdentifyCode(final Context context,
			final String thirdKey, final String thirdNickName,
			final String thirdAppId, final String mobileNo,
			final USDKRequestIdentifyCallBack cb) {
		new USDKThread(new Runnable() {
			@Override
			public void run() {

				String thirdSDKLoginUrl = USDKLoginConfigPorperties.getInstance(
						context).getThirdSDKLoginUrl();
				JSONObject object = USDKLoginHttpTools.requestIdentifyCode(
						context, thirdSDKLoginUrl, thirdKey, thirdNickName,
						thirdAppId, mobileNo);
				// Same convention as the check call: the callback gets "1" when there is no
				// response object.
				if (object == null) {
					cb.identifyResult("1");
				} else {
					cb.identifyResult(object.toString());
				}
			}
		}).start();
	}

	/**
	 * 第三方换取ssid
	 * */
	public static boolean requestUpdateSSID(Context context, String thirdKey,
			String thirdNickName, String thirdAppId, String phoneNo) {
		// Runs on the calling thread and returns true only when the reply has result 0 and a
		// non-empty ssid, which is first saved through USDKSSIDUtil. A null reply, any other
		// result, or a missing or mistyped field (the caught JSONException) gives false.
		String changeThirdSSIDUrl = USDKLoginConfigPorperties.getInstance(
				context).getChangeThirdSSIDUrl();
		JSONObject correctJson = USDKLoginHttpTools
				.getNewSSIDString(context, changeThirdSSIDUrl, thirdNickName,
						thirdAppId, phoneNo, thirdKey);
		boolean mark = false;
		if (correctJson == null) {
			USDKCustomLog.e("换取新ssid 返回结果为空");
		} else {
			try {
				int result = correctJson.getInt("result");
				if (result == 0) {
					String ssid = correctJson.getString("ssid");
					USDKCustomLog.e("换取新ssid成功", ssid + "");
					if (!TextUtils.isEmpty(ssid)) {
						USDKSSIDUtil.saveSSID(context, ssid);
						mark = true;
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return mark;
	}

}
