/*
 * Handles the HTTP response that carries chat credentials: on success the check id and token are
 * handed to EMManager.loginToEM, while a null model or a failed request starts no login.
 */
package com.talrotec.mall.logic.im;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.EaseInfoModel;

class EaseInfoCallback implements HttpRequestCallBack<EaseInfoModel> {
	final EMManager manager;

	EaseInfoCallback(EMManager manager) {
		this.manager = manager;
	}

	@Override
	public void onRequestSuccess(EaseInfoModel easeInfo, boolean cache) {
		this.loginWithInfo(easeInfo, cache);
	}

	@Override
	public void onRequestFailed(String errMsg) {

	}

	private void loginWithInfo(EaseInfoModel easeInfo, boolean cache) {
		if (easeInfo != null) {
			manager.loginToEM(easeInfo.getCheckId(), easeInfo.getCheckToken());
		}
	}
}
