/*
 * Handles the order-in reply on the quick order screen. Success closes the loading dialog and
 * passes the model to startConfirmOrder. Failure closes the dialog and shows the server's message.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.OrderInModel;

class SpeedyOrderInCallback implements HttpRequestCallBack {
    final SpeedyOrderActivity activity;

    SpeedyOrderInCallback(SpeedyOrderActivity speedyOrderActivity) {
        this.activity = speedyOrderActivity;
    }

    public void handleOrderIn(OrderInModel orderInModel, boolean isCache) {
        this.activity.dismissLoadingDialog();
        // The dialog is closed before moving on, so it does not stay up behind the confirm step.
        this.activity.startConfirmOrder(orderInModel);
    }

    @Override
    public void onRequestFailed(String message) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        handleOrderIn((OrderInModel) result, isCache);
    }
}
