/*
 * Cancel button listener of the nickname dialog; it closes UserInfoActivity's editDialog without
 * sending any update.
 */
package com.talrotec.mall.ui.me;

import android.view.View;

class NicknameCancelClickListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	NicknameCancelClickListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editDialog.dismiss();
	}

}
