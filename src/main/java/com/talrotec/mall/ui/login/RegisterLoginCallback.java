/*
 * Logs the user in after registration: success stores the session key and user, opens the main
 * screen and closes the register screen, and failure closes the loading dialog and shows the error
 * text.
 */
package com.talrotec.mall.ui.login;

import com.talrotec.mall.MallApplication;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.LoginModel;
import com.talrotec.mall.util.AppUtils;

/**
 * 注册后登陆回调
 */
class RegisterLoginCallback implements HttpRequestCallBack {
    final RegisterActivity activity;

    RegisterLoginCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Needs a non-null LoginModel; the session is saved before the main screen starts, and the
     * register screen finishes last.
     */
    public void handleLogin(final LoginModel loginData, boolean fromCache) {
        activity.dismissLoadingDialog();
        MallApplication.getInstance().saveSessionKey(loginData.getSessionKey());
        MallApplication.getInstance().saveUserInfo(loginData.getUser());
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
