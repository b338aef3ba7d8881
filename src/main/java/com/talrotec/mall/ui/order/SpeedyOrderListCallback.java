/*
 * Fills SpeedyOrderActivity's goods list. Success closes the loading dialog and builds the goods
 * adapter from the fast order model's list through initGoodsAdapter. Failure closes the dialog and
 * shows the server's message, and the list is not rebuilt.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.FastOrderModel;

class SpeedyOrderListCallback implements HttpRequestCallBack {
    final SpeedyOrderActivity activity;

    SpeedyOrderListCallback(SpeedyOrderActivity speedyOrderActivity) {
        this.activity = speedyOrderActivity;
    }

    public void handleFastOrder(FastOrderModel fastOrderModel, boolean isCache) {
        this.activity.dismissLoadingDialog();
        this.activity.initGoodsAdapter(fastOrderModel.getList());
    }

    @Override
    public void onRequestFailed(String message) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        handleFastOrder((FastOrderModel) result, isCache);
    }
}
