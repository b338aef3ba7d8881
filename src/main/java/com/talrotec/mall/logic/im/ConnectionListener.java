/*
 * Receives connection state changes from the chat client on behalf of EMManager and only logs
 * them; on disconnect it logs the error code and reads the manager's context to check whether a
 * network is available.
 */
package com.talrotec.mall.logic.im;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.NetUtils;
import com.talrotec.mall.util.LoggerUtil;

/**
 * Description 连接监听者
 */
class ConnectionListener implements EMConnectionListener {
	final EMManager manager;

	ConnectionListener(EMManager manager) {
		this.manager = manager;
	}

	@Override
	public void onConnected() {
		LoggerUtil.d("EMManager", "em connected");
	}

	@Override
	public void onDisconnected(int error) {
		LoggerUtil.d("EMManager", "em disconnected error : " + error);
		if (error == 207
                || error == 206
                || !NetUtils.hasNetwork(manager.context)) {
			// 出现异常后暂不处理
		}
	}
}
