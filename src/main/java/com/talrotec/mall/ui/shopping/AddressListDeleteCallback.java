/*
 * Result handler for the address delete request: success hides the loading dialog and removes the
 * recorded row locally, failure hides it and shows the error, keeping the row.
 */
package com.talrotec.mall.ui.shopping;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class AddressListDeleteCallback implements HttpRequestCallBack<String> {
    final AddressListActivity activity;

    AddressListDeleteCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String model, boolean fromCache) {
        activity.dismissLoadingDialog();
        activity.removeItem();
    }

    @Override
    public void onRequestFailed(String err_msg) {
        activity.dismissLoadingDialog();
        activity.showToast(err_msg);
    }
}
