/*
 * Updates the activity's counter after each edit to the current length over MAX_LENGTH.
 */
package com.talrotec.mall.ui.me;

import android.text.Editable;
import android.text.TextWatcher;

/** 反馈内容字数，如 "12/200"；200 与 activity_feedback 中输入框的 maxLength 相同 */
class FeedbackTextWatcher implements TextWatcher {

	static final int MAX_LENGTH = 200;

	final FeedbackActivity activity;

	FeedbackTextWatcher(FeedbackActivity activity) {
		super();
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
		// Runs after every change, including clearing, which shows "0/200"; MAX_LENGTH only shapes
		// this text and limits no input here.
		activity.summaryView.setText(s.length() + "/" + MAX_LENGTH);
	}
}
