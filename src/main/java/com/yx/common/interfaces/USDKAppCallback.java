package com.yx.common.interfaces;

import android.content.Context;

/**
 * 接入方回调
 */
public interface USDKAppCallback {
	/** SDK的token过期，接入方应取得新token后调用USDKCommonManager.updateToken */
	void tokenOverdue(Context context);
}
