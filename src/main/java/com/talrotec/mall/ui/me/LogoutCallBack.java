/*
 * Handles SettingActivity's logout request. On success it hides the loading dialog, replaces the
 * stored session key, logs out of the messaging manager, starts MainActivity and finishes the
 * settings screen; on failure it only hides the dialog and shows the error code.
 */
package com.talrotec.mall.ui.me;

import android.content.Intent;

import com.talrotec.mall.MallApplication;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.im.EMManager;
import com.talrotec.mall.ui.MainActivity;

class LogoutCallBack implements HttpRequestCallBack<String> {

	final SettingActivity activity;
	
	LogoutCallBack(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRequestSuccess(String resp, boolean localData) {
		onLogoutSuccess(resp, localData);
	}
	
	public void onLogoutSuccess(String resp, boolean localData){
		activity.dismissLoadingDialog();
		
		//保存sessionKey
		MallApplication.getInstance().saveSessionKey("");
		
		EMManager.getInstance().logout();
		
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

	@Override
	public void onRequestFailed(String errCode) {
		activity.dismissLoadingDialog();
		activity.showToast(errCode);
	}

}
