/*
 * Receives the upload token for a new head picture. On success it stores the TokenModel on
 * UserInfoActivity and immediately starts the upload, which reads that field, so the assignment
 * must come first; on failure it shows the error code.
 */
package com.talrotec.mall.ui.me;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.TokenModel;

class TokenCallBack implements HttpRequestCallBack<TokenModel> {

	final UserInfoActivity activity;
	
	TokenCallBack(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRequestSuccess(TokenModel resp, boolean localData) {
		onTokenLoaded(resp, localData);
	}
	
	public void onTokenLoaded(TokenModel tokenModel, boolean localData){
		activity.dismissLoadingDialog();
		
		activity.tokenModel = tokenModel;
		
		activity.uploadHeaderImage();
	}

	@Override
	public void onRequestFailed(String errCode) {
		activity.dismissLoadingDialog();
		activity.showToast(errCode);
	}

}
