/*
 * Result handler for loading the address list: both outcomes hide the loading dialog, success
 * shows the returned list and failure shows the error text.
 */
package com.talrotec.mall.ui.shopping;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.DeliveryAddressListModel;

class AddressListLoadCallback implements HttpRequestCallBack<DeliveryAddressListModel> {
    final AddressListActivity activity;

    AddressListLoadCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(DeliveryAddressListModel model, boolean fromCache) {
        activity.dismissLoadingDialog();
        // A null model leaves the current list as it is instead of clearing it.
        if (model != null) {
            activity.showAddresses(model.getList());
        }
    }

    @Override
    public void onRequestFailed(String err_msg) {
        activity.dismissLoadingDialog();
        activity.showToast(err_msg);
    }
}
