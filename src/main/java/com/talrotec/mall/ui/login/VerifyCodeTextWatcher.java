/*
 * Enables the image-code dialog's confirm button once enough code is typed and disables it
 * otherwise.
 */
package com.talrotec.mall.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.talrotec.mall.R;

class VerifyCodeTextWatcher implements TextWatcher {
	final FindPasswordActivity activity;
	final EditText codeInput;
	final Button sendButton;

	VerifyCodeTextWatcher(FindPasswordActivity activity,EditText code, Button button) {
		this.activity = activity;
		codeInput = code;
		sendButton = button;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = codeInput.getText().toString().trim();
		// At least four trimmed characters turn the button on, so 'ab1' stays disabled while
		// 'ab12' enables it. The background changes along with the clickable state.
		if (text.length() >= 4) {
			sendButton.setBackgroundResource(R.drawable.btn_logout_bg);
			sendButton.setClickable(true);
		} else {
			sendButton.setBackgroundResource(R.drawable.btn_disabled);
			sendButton.setClickable(false);
		}
	}
}
