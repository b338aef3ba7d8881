package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.TransModel;

class PayTransCallback implements HttpRequestCallBack {
    final PayActivity activity;

    PayTransCallback(PayActivity payActivity) {
        this.activity = payActivity;
    }

    public void handleTransResult(TransModel transModel, boolean z) {
        this.activity.dismissLoadingDialog();
        switch (this.activity.selectedMethodId) {
            case 1:
                this.activity.openYeePay(transModel.getTransId());
                return;
            case 2:
                this.activity.requestAliPayParam(transModel.getTransId());
                return;
            default:
                return;
        }
    }

    @Override
    public void onRequestFailed(String str) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(str);
    }

    @Override
    public void onRequestSuccess(Object obj, boolean z) {
        handleTransResult((TransModel) obj, z);
    }
}
