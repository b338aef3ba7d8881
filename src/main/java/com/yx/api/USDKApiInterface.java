/*
 * Declares the SDK's entry operations: a version and install check, opening a store page or client
 * to call a number, supplying init data and a nickname, and starting or stopping the SDK.
 */
package com.yx.api;

import android.content.Context;

public interface USDKApiInterface {
	boolean isSpecialVersion(Context context, int versionCode);

	void linkToSinaAppStore(Context context, String phoneNum);

	boolean isUxinClientInstall(Context context);

	void startUxinClientAndCall(Context context, String phoneNum);

	void setInitCallData(String dataJsonStr);

	void setWeiboNickName(String nickName);

	void stopUxinSDK(Context context);

	void startUxinSDK(Context context, USDKSettingInterface settingInterface);
}
