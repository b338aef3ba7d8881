/*
 * Handles the phone check on the register screen, with the opposite sense to the recovery flow:
 * only true moves on to requestVerifyCode, while false or null shows the already-registered toast.
 */
package com.talrotec.mall.ui.login;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;

/**
 * 验证手机号回调
 */
class RegisterCheckCallback implements HttpRequestCallBack {
    final RegisterActivity activity;

    RegisterCheckCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    public void handleResult(Boolean verified, boolean fromCache) {
        activity.dismissLoadingDialog();
        activity.sendCodeButton.setClickable(true);
        if (verified == null || !verified) {
            activity.showToast(R.string.mobile_registered_toast);
        } else {
            activity.requestVerifyCode();
        }
    }

    @Override
    public void onRequestSuccess(Object data, boolean fromCache) {
        handleResult((Boolean) data, fromCache);
    }

    /**
     * Send-code is made clickable again before the error is shown, so the user can retry.
     */
    @Override
    public void onRequestFailed(String errorMessage) {
        activity.sendCodeButton.setClickable(true);
        activity.dismissLoadingDialog();
        activity.showToast(errorMessage);
    }
}
