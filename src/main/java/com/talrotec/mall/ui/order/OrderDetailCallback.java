package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.OrderDetailModel;

class OrderDetailCallback implements HttpRequestCallBack {
    final OrderDetailsActivity activity;

    OrderDetailCallback(OrderDetailsActivity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    public void handleOrderDetail(OrderDetailModel orderDetailModel, boolean z) {
        this.activity.showOrderDetail(orderDetailModel);
        this.activity.dismissLoadingDialog();
    }

    @Override
    public void onRequestFailed(String str) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(str);
    }

    @Override
    public void onRequestSuccess(Object obj, boolean z) {
        handleOrderDetail((OrderDetailModel) obj, z);
    }
}
