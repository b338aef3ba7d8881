/*
 * Keeps the login and SSID-exchange URLs taken from USDKHttpUtil at construction. It passes the
 * third-party app id and sign key through to USDKUserManager, which stores them against the held
 * Context. getInstance hands out one lazily built shared instance. The id and key getters re-read
 * the manager on every call, and the setters write both the static copy and the manager.
 */
package com.yx.login.properties;

import android.content.Context;

import com.yx.common.manager.USDKUserManager;
import com.yx.common.net.USDKHttpUtil;

public class USDKLoginConfigPorperties {

	/** 网络请求url */
	private String thirdSDKLoginUrl;
	private String chanageNewSSIDUrl;
	private Context context;

	// 第三方配置文件
	private static USDKLoginConfigPorperties cfp;
	private static String thirdAppId;
	private static String thirdAppSignKey;

	public USDKLoginConfigPorperties(Context context) {
		this.context = context;
		this.thirdSDKLoginUrl = USDKHttpUtil.LOGIN_URL;
		this.chanageNewSSIDUrl = USDKHttpUtil.UXIN_REQUEST_SSID_CODE_URL;
	}

	public static USDKLoginConfigPorperties getInstance(Context context) {
		// The first call with a non-null context builds the instance and keeps that context for
		// good; a null context before that returns null.
		if (cfp == null && context != null) {
			cfp = new USDKLoginConfigPorperties(context);
		}
		return cfp;
	}

	public String getChangeThirdSSIDUrl() {
		return chanageNewSSIDUrl;
	}

	public String getThirdAppID() {
		thirdAppId = USDKUserManager.getInstance().getAppId(context);
		return thirdAppId;
	}

	public String getThirdAppSignKey() {
		thirdAppSignKey = USDKUserManager.getInstance().getAppKey(context);
		return thirdAppSignKey;
	}

	public String getThirdSDKLoginUrl() {
		return thirdSDKLoginUrl;
	}

	public void setThirdAppSID(String thirdAppId) {
		USDKLoginConfigPorperties.thirdAppId = thirdAppId;
		USDKUserManager.getInstance().setAppId(context, thirdAppId);
	}

	public void setThirdAppSignKey(String thirdAppSignKey) {
		USDKLoginConfigPorperties.thirdAppSignKey = thirdAppSignKey;
		USDKUserManager.getInstance().setAppKey(context, thirdAppSignKey);
	}
}
