package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.AliPayOrderModel;

class AliPayOrderCallback implements HttpRequestCallBack {
    final PayActivity activity;

    AliPayOrderCallback(PayActivity payActivity) {
        this.activity = payActivity;
    }

    public void handleAliPayOrder(AliPayOrderModel aliPayOrderModel, boolean z) {
        this.activity.dismissLoadingDialog();
        this.activity.startAliPay(aliPayOrderModel);
    }

    @Override
    public void onRequestFailed(String str) {
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onRequestSuccess(Object obj, boolean z) {
        handleAliPayOrder((AliPayOrderModel) obj, z);
    }
}
