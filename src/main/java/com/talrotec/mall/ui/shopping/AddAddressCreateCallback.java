/*
 * Result handler for the add-address request: success hides the loading dialog and closes the
 * form, failure hides it and shows the error while the form stays open.
 */
package com.talrotec.mall.ui.shopping;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class AddAddressCreateCallback implements HttpRequestCallBack<String> {
    final AddAddressActivity activity;

    AddAddressCreateCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String model, boolean fromCache) {
        activity.dismissLoadingDialog();
        activity.finish();
    }

    @Override
    public void onRequestFailed(String err_msg) {
        activity.dismissLoadingDialog();
        activity.showToast(err_msg);
    }
}
