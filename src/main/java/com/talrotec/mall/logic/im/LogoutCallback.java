/*
 * Receives the outcome of a chat logout and only logs error, progress and success under the
 * EMManager tag, without the error code, message or progress values.
 */
package com.talrotec.mall.logic.im;

import com.hyphenate.EMCallBack;
import com.talrotec.mall.util.LoggerUtil;

class LogoutCallback implements EMCallBack {
	final EMManager manager;

	LogoutCallback(EMManager manager) {
		this.manager = manager;
	}

	@Override
	public void onError(int i, String s) {
		LoggerUtil.d("EMManager", "logout error");
	}

	@Override
	public void onProgress(int i, String s) {
        LoggerUtil.d("EMManager", "logout progress");
	}

	@Override
	public void onSuccess() {
		LoggerUtil.d("EMManager", "logout success");
	}
}
