/*
 * Fills OrderConfirmActivity's address label from the default-address reply. On success it stores
 * the address on the activity and, when one is present, writes recipient and location into
 * addressText. On failure it only closes the loading dialog.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.DefaultAddressModel;

class DefaultAddressCallback implements HttpRequestCallBack {
    final OrderConfirmActivity activity;

    DefaultAddressCallback(OrderConfirmActivity orderConfirmActivity) {
        this.activity = orderConfirmActivity;
    }

    public void handleDefaultAddress(DefaultAddressModel defaultAddressModel, boolean isCache) {
        this.activity.dismissLoadingDialog();
        if (defaultAddressModel != null) {
            // The activity's address is replaced even when the reply has none; in that case it
            // becomes null and the label keeps its old text.
            this.activity.address = defaultAddressModel.getAddress();
            if (this.activity.address != null) {
                // Example: name A, phone 1, and province, city, area and street P, C, D, S give "A
                // 1", a blank line, then "PCDS" with no separators.
                this.activity.addressText.setText(new StringBuffer().append(this.activity.address.getDeliveryName()).append("    ").append(this.activity.address.getDeliveryPhone()).append("\n\n").append(this.activity.address.getProvinceName()).append(this.activity.address.getCityName()).append(this.activity.address.getAreaName()).append(this.activity.address.getAddress()).toString());
            }
        }
    }

    @Override
    public void onRequestFailed(String message) {
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        handleDefaultAddress((DefaultAddressModel) result, isCache);
    }
}
