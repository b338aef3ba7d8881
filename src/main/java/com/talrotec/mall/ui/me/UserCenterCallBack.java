/*
 * Handles the reply to the user-center request. Both outcomes dismiss the loading dialog. Success
 * hands the model to bindUserInfo, and a failure shows nothing further.
 */
package com.talrotec.mall.ui.me;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.UserCenterModel;

/** Get user info. */
class UserCenterCallBack implements HttpRequestCallBack {
    final MeFragment fragment;

    UserCenterCallBack(MeFragment fragment) {
        this.fragment = fragment;
    }

    public void onUserCenterLoaded(UserCenterModel model, boolean skipSuccess) {
        fragment.dismissLoadingDialog();

        // The model is passed on as received, with no null check here.
        fragment.bindUserInfo(model);
    }

    @Override
    public void onRequestFailed(String message) {
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onRequestSuccess(Object result, boolean skipSuccess) {
        onUserCenterLoaded((UserCenterModel) result, skipSuccess);
    }
}
