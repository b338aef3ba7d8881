/*
 * Finishes a plain login: success stores the session key and user, reports RESULT_OK to the screen
 * that started login and closes it, while failure shows the error and leaves the screen open.
 */
package com.talrotec.mall.ui.login;

import android.app.Activity;

import com.talrotec.mall.MallApplication;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.LoginModel;

/**
 * 登录结果回调
 */
class LoginResultCallback implements HttpRequestCallBack {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void handleLogin(LoginModel data, boolean fromCache) {
        activity.dismissLoadingDialog();
        LoginModel loginModel = data;
        MallApplication.getInstance().saveSessionKey(loginModel.getSessionKey());
        MallApplication.getInstance().saveUserInfo(loginModel.getUser());
        // Unlike the recovery and register flows, this returns to the caller with RESULT_OK
        // instead of starting the main screen.
        activity.setResult(Activity.RESULT_OK);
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
