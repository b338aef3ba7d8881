/*
 * Completes a login made from the password-recovery screen. On success it stores the returned
 * session key and user, opens the main screen and closes the recovery screen; on failure it closes
 * the loading dialog and shows the error text.
 */
package com.talrotec.mall.ui.login;

import com.talrotec.mall.MallApplication;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.LoginModel;
import com.talrotec.mall.util.AppUtils;

/**
 * 找回密码登录回调
 */
class FindPasswordLoginCallback implements HttpRequestCallBack {
    final FindPasswordActivity activity;

    FindPasswordLoginCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects a non-null LoginModel, and saves the session data before the main screen is started.
     */
    public void handleLogin(LoginModel data, boolean fromCache) {
        activity.dismissLoadingDialog();
        MallApplication.getInstance().saveSessionKey(data.getSessionKey());
        MallApplication.getInstance().saveUserInfo(data.getUser());
        AppUtils.toMainActivity(activity);
        activity.finish();
    }

    @Override
    public void onRequestSuccess(Object data, boolean fromCache) {
        handleLogin((LoginModel) data, fromCache);
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        activity.dismissLoadingDialog();
        activity.showToast(errorMessage);
    }
}
