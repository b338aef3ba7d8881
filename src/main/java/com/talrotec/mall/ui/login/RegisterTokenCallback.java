/*
 * Turns the register screen's token response into the captcha dialog: success closes the loading
 * dialog and passes the token text to showCaptchaDialog, and failure shows the error toast.
 */
package com.talrotec.mall.ui.login;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.VerifyCodeTokenModel;

/**
 * 获取安全凭证回调
 */
class RegisterTokenCallback implements HttpRequestCallBack {
    final RegisterActivity activity;

    RegisterTokenCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * The token model must be non-null, since getToken is called on it without a check.
     */
    public void handleToken(VerifyCodeTokenModel token, boolean fromCache) {
        activity.dismissLoadingDialog();
        String tokenText = token.getToken();
        activity.showCaptchaDialog(tokenText);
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
