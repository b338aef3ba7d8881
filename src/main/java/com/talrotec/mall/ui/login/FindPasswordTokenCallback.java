/*
 * Turns the token response on the password-recovery screen into the verify-code dialog: success
 * closes the loading dialog and passes the token text to showVerifyCodeDialog, and failure shows
 * the error toast.
 */
package com.talrotec.mall.ui.login;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.VerifyCodeTokenModel;

/**
 * 获取验证码安全凭证回调
 */
class FindPasswordTokenCallback implements HttpRequestCallBack {
    final FindPasswordActivity activity;

    FindPasswordTokenCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * The token model must be non-null, since getToken is called on it without a check.
     */
    public void handleToken(VerifyCodeTokenModel token, boolean fromCache) {
        activity.dismissLoadingDialog();
        String tokenText = token.getToken();
        activity.showVerifyCodeDialog(tokenText);
    }

    @Override
    public void onRequestSuccess(Object data, boolean fromCache) {
        handleToken((VerifyCodeTokenModel) data, fromCache);
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        activity.dismissLoadingDialog();
        activity.showToast(errorMessage);
    }
}
