/*
 * Handles the reply to the verify-code request on the password-recovery screen: success closes the
 * loading dialog and the activity's code dialog, then starts the resend countdown, while failure
 * shows the error text.
 */
package com.talrotec.mall.ui.login;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class FindPasswordResetCallback implements HttpRequestCallBack {
    final FindPasswordActivity activity;

    FindPasswordResetCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    public void handleSuccess(String data, boolean fromCache) {
        activity.dismissLoadingDialog();
        activity.dialog.dismiss();
        activity.startCountdown();
    }

    @Override
    public void onRequestSuccess(Object data, boolean fromCache) {
        handleSuccess((String) data, fromCache);
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        activity.dismissLoadingDialog();
        activity.showToast(errorMessage);
    }
}
