/*
 * Tapping the image code asks the forgotten-password screen to request a new image code token.
 */
package com.talrotec.mall.ui.login;

import android.view.View;

class RefreshCodeClickListener implements View.OnClickListener {
	final FindPasswordActivity activity;

	RefreshCodeClickListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestVerifyCode();
	}
}
