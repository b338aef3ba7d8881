/*
 * Handles the reply to the verify-code send on the register screen: success closes the loading
 * dialog and captchaDialog, then starts the resend countdown; failure leaves the dialog open and
 * shows the error text.
 */
package com.talrotec.mall.ui.login;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class RegisterResultCallback implements HttpRequestCallBack {
    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    public void handleSuccess(String data, boolean fromCache) {
        activity.dismissLoadingDialog();
        activity.captchaDialog.dismiss();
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
