/*
 * Response handler for UserInfoActivity.updateUserInfo; failures just hide the loading dialog and
 * show the error code.
 */
package com.talrotec.mall.ui.me;

import android.widget.EditText;

import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;

class NicknameUpdateCallBack implements HttpRequestCallBack<String> {

	final UserInfoActivity activity;
	
	NicknameUpdateCallBack(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRequestSuccess(String resp, boolean localData) {
		onNameUpdated(resp, localData);
	}
	
	public void onNameUpdated(String data, boolean localData){
		activity.dismissLoadingDialog();
		
		// The name is read back from the dialog rather than from the response, so it is only
		// applied while the dialog is showing; a head-picture update shares this callback and
		// changes no name when no dialog is open.
		if(activity.editDialog!=null&&activity.editDialog.isShowing()){
			EditText nameInput = (EditText)activity.editDialog.findViewById(R.id.et_name);
			String name = nameInput.getText().toString().trim();
			
			activity.nameText.setText(name);
			MallApplication.getInstance().getUserInfo().setName(name);
			activity.editDialog.dismiss();
		}
	}

	@Override
	public void onRequestFailed(String errCode) {
		activity.dismissLoadingDialog();
		activity.showToast(errCode);
	}

}
