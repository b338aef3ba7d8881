/*
 * Loads settings for SettingActivity. On success it stores the SettingInfoModel in the activity's
 * settingInfo field and then calls refreshSettingInfo, which must come after the assignment to see
 * the new data; on failure it shows the error code.
 */
package com.talrotec.mall.ui.me;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.SettingInfoModel;

class SettingInfoCallBack implements HttpRequestCallBack<SettingInfoModel> {

	final SettingActivity activity;
	
	SettingInfoCallBack(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRequestSuccess(SettingInfoModel resp, boolean localData) {
		onInfoLoaded(resp, localData);
	}
	
	public void onInfoLoaded(SettingInfoModel infoModel, boolean localData){
		activity.dismissLoadingDialog();
		
		activity.settingInfo = infoModel;
		activity.refreshSettingInfo();
	}

	@Override
	public void onRequestFailed(String errCode) {
		activity.dismissLoadingDialog();
		activity.showToast(errCode);
	}

}
