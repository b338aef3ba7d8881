/*
 * Click listener for a SettingActivity dialog button that simply dismisses the MyDialog it was
 * built with.
 */
package com.talrotec.mall.ui.me;

import android.view.View;

import com.talrotec.mall.ui.common.MyDialog;

class DismissDialogClickListener implements View.OnClickListener {

	final SettingActivity activity;
	final MyDialog dialog;
	
	DismissDialogClickListener(SettingActivity activity, MyDialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
