package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class OrderCancelCallback implements HttpRequestCallBack {
    final OrderDetailsActivity activity;

    final String toast;

    final String url;

    OrderCancelCallback(OrderDetailsActivity orderDetailsActivity, String str, String str2) {
        this.activity = orderDetailsActivity;
        this.toast = str;
        this.url = str2;
    }

    public void handleCancelResult(String str, boolean z) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(this.toast);
        if (this.url.endsWith("https://api.shop.example/bOrder/cancel")) {
            this.activity.finish();
        }
    }

    @Override
    public void onRequestFailed(String str) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(str);
    }

    @Override
    public void onRequestSuccess(Object obj, boolean z) {
        handleCancelResult((String) obj, z);
    }
}
