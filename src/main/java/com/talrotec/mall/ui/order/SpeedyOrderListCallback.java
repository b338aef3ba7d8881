package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.FastOrderModel;

class SpeedyOrderListCallback implements HttpRequestCallBack {
    final SpeedyOrderActivity activity;

    SpeedyOrderListCallback(SpeedyOrderActivity speedyOrderActivity) {
        this.activity = speedyOrderActivity;
    }

    public void handleFastOrder(FastOrderModel fastOrderModel, boolean z) {
        this.activity.dismissLoadingDialog();
        this.activity.initGoodsAdapter(fastOrderModel.getList());
    }

    @Override
    public void onRequestFailed(String str) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(str);
    }

    @Override
    public void onRequestSuccess(Object obj, boolean z) {
        handleFastOrder((FastOrderModel) obj, z);
    }
}
