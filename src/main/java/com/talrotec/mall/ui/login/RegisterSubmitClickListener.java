/*
 * Submits the code typed in the dialog: the phone is fixed when the listener is built, while the
 * code field is read and trimmed at each click, and both go to sendVerifyCode.
 */
package com.talrotec.mall.ui.login;

import android.view.View;
import android.widget.EditText;

/**
 * 输入验证码点击监听
 */
class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    final String phone;
    final EditText codeField;

    RegisterSubmitClickListener(RegisterActivity activity, String phone, EditText codeField) {
        this.activity = activity;
        this.phone = phone;
        this.codeField = codeField;
    }

    @Override
    public void onClick(View v) {
        activity.sendVerifyCode(phone, codeField.getText().toString().trim());
    }
}
