/*
 * Receives the server's reply to an Alipay order request for PayActivity. On success the result is
 * cast to AliPayOrderModel and passed to startAliPay after the loading dialog closes. On failure
 * the dialog only closes, and no message is shown.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.AliPayOrderModel;

class AliPayOrderCallback implements HttpRequestCallBack {
    final PayActivity activity;

    AliPayOrderCallback(PayActivity payActivity) {
        this.activity = payActivity;
    }

    public void handleAliPayOrder(AliPayOrderModel aliPayOrderModel, boolean isCache) {
        this.activity.dismissLoadingDialog();
        this.activity.startAliPay(aliPayOrderModel);
    }

    @Override
    public void onRequestFailed(String message) {
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        // The cast throws ClassCastException if the request layer delivers any type other than
        // AliPayOrderModel.
        handleAliPayOrder((AliPayOrderModel) result, isCache);
    }
}
