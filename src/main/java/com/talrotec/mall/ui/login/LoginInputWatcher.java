/*
 * Keeps the login button in step with the two login fields: it is grey and unclickable while
 * either trimmed field is empty, and red and clickable once both hold text.
 */
package com.talrotec.mall.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.talrotec.mall.R;

class LoginInputWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Both fields are read from the activity rather than from s, so one instance can watch both
     * inputs; a field holding only spaces counts as empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(activity.mobileEditText.getText().toString().trim()) || TextUtils.isEmpty(activity.passwordEditText.getText().toString().trim())) {
            activity.loginButton.setBackgroundResource(R.drawable.disable_corner_bg);
            activity.loginButton.setClickable(false);
        } else {
            activity.loginButton.setBackgroundResource(R.drawable.red_corner_bg);
            activity.loginButton.setClickable(true);
        }
    }
}
