package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.OrderInModel;

class SpeedyOrderInCallback implements HttpRequestCallBack {
    final SpeedyOrderActivity activity;

    SpeedyOrderInCallback(SpeedyOrderActivity speedyOrderActivity) {
        this.activity = speedyOrderActivity;
    }

    public void handleOrderIn(OrderInModel orderInModel, boolean z) {
        this.activity.dismissLoadingDialog();
        this.activity.startConfirmOrder(orderInModel);
    }

    @Override
    public void onRequestFailed(String str) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(str);
    }

    @Override
    public void onRequestSuccess(Object obj, boolean z) {
        handleOrderIn((OrderInModel) obj, z);
    }
}
