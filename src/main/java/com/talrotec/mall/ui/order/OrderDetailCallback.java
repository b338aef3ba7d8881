/*
 * Feeds the order detail reply into OrderDetailsActivity. Success renders the OrderDetailModel
 * through showOrderDetail. Failure closes the loading dialog and shows the server's message.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.OrderDetailModel;

class OrderDetailCallback implements HttpRequestCallBack {
    final OrderDetailsActivity activity;

    OrderDetailCallback(OrderDetailsActivity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    public void handleOrderDetail(OrderDetailModel orderDetailModel, boolean isCache) {
        // On success the dialog closes only after rendering, so it stays over the screen while the
        // detail views are filled.
        this.activity.showOrderDetail(orderDetailModel);
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onRequestFailed(String message) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        handleOrderDetail((OrderDetailModel) result, isCache);
    }
}
