/*
 * Declares login and the request that sends a verification code, each answering through its own
 * callback.
 */
package com.yx.login;

import android.content.Context;

public interface USDKLoginInterface {
	void userLogin(Context context, String host, String accountId, String appid, String info,
			String phone, USDKLoginCallBack callBack);

	void reqeustIdentifyCode(Context context, String host, String accountId, String appid,
			String phone, USDKRequestIdentifyCallBack callBack);
}
