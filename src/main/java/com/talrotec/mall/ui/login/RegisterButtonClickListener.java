/*
 * Sends each click on the attached view straight to requestVerifyCode, with no checks of its own.
 */
package com.talrotec.mall.ui.login;

import android.view.View;

/**
 * 获取验证码监听
 */
class RegisterButtonClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterButtonClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestVerifyCode();
    }
}
