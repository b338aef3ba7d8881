package com.talrotec.mall.ui.order;

import android.content.Intent;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class OrderConfirmSubmitCallback implements HttpRequestCallBack {
    final OrderConfirmActivity activity;

    OrderConfirmSubmitCallback(OrderConfirmActivity orderConfirmActivity) {
        this.activity = orderConfirmActivity;
    }

    public void handleSubmitSuccess(String str, boolean z) {
        this.activity.dismissLoadingDialog();
        this.activity.startActivity(new Intent(this.activity, OrderListActivity.class));
        this.activity.finish();
    }

    @Override
    public void onRequestFailed(String str) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(str);
    }

    @Override
    public void onRequestSuccess(Object obj, boolean z) {
        handleSubmitSuccess((String) obj, z);
    }
}
