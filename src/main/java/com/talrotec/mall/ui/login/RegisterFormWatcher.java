/*
 * Recomputes both register-screen buttons from the activity's fields on every text change, so one
 * instance can be attached to all four inputs: send-code depends on the phone length and the
 * countdown, and register depends on all four fields being non-blank.
 */
package com.talrotec.mall.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.talrotec.mall.R;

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
        // Send-code is enabled once the trimmed phone reaches 11 characters, unless the resend
        // countdown is running. Longer input, such as 12 digits, also passes.
        boolean enabled = activity.mobileEditText.getText().toString().trim().length() >= 11 && activity.countDownTimer == null;
        // Clickability and background are set together, so the look always matches whether a tap
        // is accepted.
        activity.sendCodeButton.setClickable(enabled);
        activity.sendCodeButton.setBackgroundResource(enabled ? R.drawable.verify_enable_corner_bg : R.drawable.verify_disable_corner_bg);
        // Each field is trimmed, so one holding only spaces keeps register disabled; the two
        // password fields are only checked for content here, not compared.
        if (TextUtils.isEmpty(activity.mobileEditText.getText().toString().trim())
                || TextUtils.isEmpty(activity.mobileCodeEditText.getText().toString().trim())
                || TextUtils.isEmpty(activity.passwordEditText.getText().toString().trim())
                || TextUtils.isEmpty(activity.confirmPasswordEditText.getText().toString().trim())) {
            activity.registerButton.setClickable(false);
            activity.registerButton.setBackgroundResource(R.drawable.disable_corner_bg);
        } else {
            activity.registerButton.setClickable(true);
            activity.registerButton.setBackgroundResource(R.drawable.red_corner_bg);
        }
    }
}
