/*
 * Reacts to the result of a chat login: failure and success are logged, and on success all stored
 * conversations are loaded into the chat manager so they are ready once signed in.
 */
package com.talrotec.mall.logic.im;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.talrotec.mall.util.LoggerUtil;

/**
 * Description 登录回调
 */
class LoginCallback implements EMCallBack {
	final EMManager manager;

	LoginCallback(EMManager manager) {
		this.manager = manager;
	}

	@Override
	public void onError(int i, String s) {
		LoggerUtil.d("EMManager", "login fail");
	}

	@Override
	public void onProgress(int i, String s) {
	}

	@Override
	public void onSuccess() {
		LoggerUtil.d("EMManager", "login success");
		EMClient.getInstance().chatManager().loadAllConversations();
	}
}
