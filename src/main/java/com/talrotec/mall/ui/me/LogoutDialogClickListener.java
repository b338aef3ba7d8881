/*
 * Confirm button of the logout dialog. The dialog this listener was built with is dismissed before
 * the activity logs out.
 */
package com.talrotec.mall.ui.me;

import android.view.View;

import com.talrotec.mall.ui.common.MyDialog;

/** 退出登录. */
class LogoutDialogClickListener implements View.OnClickListener {
    final SettingActivity activity;
    final MyDialog dialog;

    LogoutDialogClickListener(SettingActivity activity, MyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        activity.logout();
    }
}
