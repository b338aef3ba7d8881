/*
 * Re-checks the forgotten-password form after each edit and sets the clickability and background
 * of its two buttons.
 */
package com.talrotec.mall.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.talrotec.mall.R;

class FindPasswordTextWatcher implements TextWatcher {
	final FindPasswordActivity activity;

	FindPasswordTextWatcher(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean mobileFlag = true;
		// Send is enabled only for a trimmed number of at least 11 characters and only when no
		// resend countdown runs, so a 10-digit entry leaves it disabled.
		if (activity.getMobileEditText().getText().toString().trim().length() < 11 || activity.countDownTimer != null) {
			mobileFlag = false;
		}
		activity.getSendCodeButton().setClickable(mobileFlag);
		activity.getSendCodeButton().setBackgroundResource(mobileFlag ? R.drawable.btn_long : R.drawable.btn_disabled);

		boolean flag = true;
		// Reset becomes clickable once all four fields hold non-blank text; the content itself is
		// not validated here.
		if (TextUtils.isEmpty(activity.getMobileEditText().getText().toString().trim()) || TextUtils.isEmpty(activity.getMobileCodeEditText().getText().toString().trim())
				|| TextUtils.isEmpty(activity.getPasswordEditText().getText().toString().trim())
				|| TextUtils.isEmpty(activity.getConfirmPasswordEditText().getText().toString().trim())) {
			flag = false;
		}
		activity.getResetButton().setBackgroundResource(flag ? R.drawable.btn_logout_bg : R.drawable.btn_alert);
		activity.getResetButton().setClickable(flag);
	}
}
