package com.talrotec.mall.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 注册表单输入框监听
 */
class RegisterFormWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterFormWatcher(RegisterActivity activity) {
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
        // Send-code is enabled once the trimmed phone reaches 11 characters. Longer input, such as
        // 12 digits, also passes.
        boolean enabled = activity.mobileEditText.getText().toString().trim().length() >= 11;
        activity.sendCodeButton.setClickable(enabled);
        activity.sendCodeButton.setBackgroundResource(enabled ? 2130837811 : 2130837810);
        // Register needs all four fields to be non-empty after trimming, so whitespace-only input
        // counts as empty. The two passwords are not compared here.
        if (TextUtils.isEmpty(activity.mobileEditText.getText().toString().trim())
                || TextUtils.isEmpty(activity.mobileCodeEditText.getText().toString().trim())
                || TextUtils.isEmpty(activity.passwordEditText.getText().toString().trim())
                || TextUtils.isEmpty(activity.confirmPasswordEditText.getText().toString().trim())) {
            activity.registerButton.setClickable(false);
            activity.registerButton.setBackgroundResource(2130837529);
        } else {
            activity.registerButton.setClickable(true);
            activity.registerButton.setBackgroundResource(2130837735);
        }
    }
}
