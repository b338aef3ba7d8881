/*
 * Validates the change-password form before handing it to the activity. Both inputs are trimmed,
 * then checked in order: old password present, new password present, new password at least six
 * characters. The first failing check shows a toast and stops. updatePassword runs only when all
 * three pass.
 */
package com.talrotec.mall.ui.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talrotec.mall.R;

/** Change password. */
class ChangePasswordClickListener implements View.OnClickListener {
    final SettingActivity activity;
    /**
     * Source of the original password.
     */
    final EditText firstEditText;
    /**
     * Source of the new password.
     */
    final EditText secondEditText;

    ChangePasswordClickListener(SettingActivity activity, EditText firstEditText, EditText secondEditText) {
        this.activity = activity;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
    }

    @Override
    public void onClick(View v) {
        String originalPassword = firstEditText.getText().toString().trim();
        String newPassword = secondEditText.getText().toString().trim();

        if (TextUtils.isEmpty(originalPassword)) {
            activity.showToast("请输入原密码");
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            activity.showToast("请输入新密码");
            return;
        }

        // Length is measured after trimming, so "  abc12 " counts as five characters and is
        // rejected.
        if (newPassword.length() < 6) {
            activity.showToast(R.string.register_tip_wrong_password);
            return;
        }

        activity.updatePassword(originalPassword, newPassword);
    }
}
