/*
 * Handles the answer to the phone check on the password-recovery screen: a false result moves on
 * to requestVerifyCode, while true or null shows the not-registered toast.
 */
package com.talrotec.mall.ui.login;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;

/**
 * 验证手机号结果回调
 */
class FindPasswordCheckCallback implements HttpRequestCallBack {
    final FindPasswordActivity activity;

    FindPasswordCheckCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * The loading dialog is closed and send-code is made clickable again on both branches, so the
     * button works again whatever the answer.
     */
    public void handleResult(Boolean verified, boolean fromCache) {
        activity.dismissLoadingDialog();
        activity.getSendCodeButton().setClickable(true);
        if (verified != null && !verified) {
            activity.requestVerifyCode();
        } else {
            activity.showToast(R.string.mobile_not_registered_toast);
        }
    }

    @Override
    public void onRequestSuccess(Object data, boolean fromCache) {
        handleResult((Boolean) data, fromCache);
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        activity.getSendCodeButton().setClickable(true);
        activity.dismissLoadingDialog();
        activity.showToast(errorMessage);
    }
}
