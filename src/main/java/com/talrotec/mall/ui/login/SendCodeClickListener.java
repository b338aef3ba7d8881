/*
 * Submits the typed image code with the token this listener was created with, asking the
 * forgotten-password screen to request the phone code.
 */
package com.talrotec.mall.ui.login;

import android.view.View;
import android.widget.EditText;

class SendCodeClickListener implements View.OnClickListener {
	final FindPasswordActivity activity;
	final String token;
	final EditText codeInput;

	SendCodeClickListener(FindPasswordActivity activity,String token, EditText code) {
		this.activity = activity;
		this.token = token;
		codeInput = code;
	}

	@Override
	public void onClick(View v) {
		activity.requestPasswordCode(token, codeInput.getText().toString().trim());
	}
}
