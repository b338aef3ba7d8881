/*
 * Progress callbacks of the head-picture upload started by UserInfoActivity.uploadHeaderImage. A
 * failure hides the loading dialog and shows a toast; a success stores the token's URL in the
 * cached user info and sends it to the server through updateUserInfo.
 */
package com.talrotec.mall.ui.me;

import android.util.Log;

import com.talrotec.mall.MallApplication;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.CallRet;
import com.qiniu.rs.UploadCallRet;

class UploadCallBack extends CallBack {
	
	final UserInfoActivity activity;
	
	UploadCallBack(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(CallRet ret) {
		Log.d("UserInfoActivity", "onFailure");
		activity.dismissLoadingDialog();
		activity.showToast("保存头像失败");
	}

	@Override
	public void onProcess(long current, long total) {
		Log.d("UserInfoActivity", "onProcess");
	}

	@Override
	public void onSuccess(UploadCallRet ret) {
		Log.d("UserInfoActivity", "onSuccess");
		activity.dismissLoadingDialog();
		
		activity.saveHeadPicUrl(activity.tokenModel.getUrl());
		
		MallApplication.getInstance().getUserInfo().setHeadPicUrl(activity.tokenModel.getUrl());
		// Only the head picture field is sent, because updateUserInfo drops the null name and
		// phone.
		activity.updateUserInfo(activity.tokenModel.getUrl(), null, null);
		activity.showToast("保存头像成功");
	}

}
