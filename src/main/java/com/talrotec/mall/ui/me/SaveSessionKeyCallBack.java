/*
 * Handles a SettingActivity request whose response is a LoginModel. On success it hides the
 * loading and password dialogs, shows a success toast and stores the returned session key; on
 * failure it shows the error code.
 */
package com.talrotec.mall.ui.me;

import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.LoginModel;

class SaveSessionKeyCallBack implements HttpRequestCallBack<LoginModel> {

	final SettingActivity activity;
	
	SaveSessionKeyCallBack(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRequestSuccess(LoginModel resp, boolean localData) {
		onSessionSaved(resp, localData);
	}
	
	public void onSessionSaved(LoginModel loginModel, boolean localData){
		activity.dismissLoadingDialog();
		
		// passwordDialog must already exist here, because it is dismissed without a null check.
		activity.passwordDialog.dismiss();
		activity.showToast(R.string.save_session_succuess);
		
		//保存sessionKey
		MallApplication.getInstance().saveSessionKey(loginModel.getSessionKey());
	}

	@Override
	public void onRequestFailed(String errCode) {
		activity.dismissLoadingDialog();
		activity.showToast(errCode);
	}

}
