/*
 * OK button listener of the nickname dialog; it reads the trimmed text and sends it as the only
 * field of UserInfoActivity.updateUserInfo.
 */
package com.talrotec.mall.ui.me;

import android.view.View;
import android.widget.EditText;

class NicknameConfirmClickListener implements View.OnClickListener {

	final UserInfoActivity activity;
	final EditText nameInput;
	
	NicknameConfirmClickListener(UserInfoActivity activity,
			EditText nameInput) {
		super();
		this.activity = activity;
		this.nameInput = nameInput;
	}

	@Override
	public void onClick(View v) {
		String name = nameInput.getText().toString().trim();
		// The dialog stays open here; NicknameUpdateCallBack closes it once the server accepts the
		// name.
		activity.updateUserInfo(null, name, null);
	}

}
