/*
 * Checks login inputs before passing requests to USDKLoginUtil, through one shared instance.
 * userLogin and reqeustIdentifyCode report "1" to their callback at once, with no request, when
 * the network check fails or a required field is empty. reqeustUpdateSSid forwards directly and
 * returns the util's result.
 */
package com.yx.login;

import android.content.Context;
import android.text.TextUtils;

import com.yx.login.utils.USDKLoginUtil;
import com.yx.utils.USDKNetUtil;

public class USDKLoginApi implements USDKLoginInterface {

	public static USDKLoginApi getInstance() {
		return USDKLoginApiSingletonHolder.instance;
	}

	@Override
	public void userLogin(Context context, String host, String accountId,
			String appid, String info, String phone,
			USDKLoginCallBack callBack) {
		// All three rejections send the same "1", so the order only decides which check runs
		// first; appid and phone are not checked.
		if (!USDKNetUtil.checkNet(context)) {
			callBack.loginResult("1");
			return;
		}
		if (TextUtils.isEmpty(accountId)) {

			callBack.loginResult("1");
			return;
		}
		if (TextUtils.isEmpty(info)) {

			callBack.loginResult("1");
			return;
		}
		USDKLoginUtil.requestCheckIdentifyCode(context, host, accountId, appid,
				info, phone, callBack);
	}

	@Override
	public void reqeustIdentifyCode(Context context, String host,
			String accountId, String appid, String phone,
			USDKRequestIdentifyCallBack callBack) {
		if (!USDKNetUtil.checkNet(context)) {
			callBack.identifyResult("1");
			return;
		}
		if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(phone)) {
			callBack.identifyResult("1");
			return;
		}
		USDKLoginUtil.requestIdentifyCode(context, host, accountId, appid,
				phone, callBack);
	}

	public boolean reqeustUpdateSSid(Context context, String host,
			String accountId, String appid, String ssid) {
		return USDKLoginUtil.requestUpdateSSID(context, host, accountId, appid,
				ssid);
	}

}
