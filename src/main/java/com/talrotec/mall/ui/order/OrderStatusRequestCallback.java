package com.talrotec.mall.ui.order;

import android.text.TextUtils;
import android.widget.Toast;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class OrderStatusRequestCallback implements HttpRequestCallBack {
    final OrderStatusItemAdapter adapter;
    final String toastText;

    OrderStatusRequestCallback(OrderStatusItemAdapter orderStatusItemAdapter, String str) {
        this.adapter = orderStatusItemAdapter;
        this.toastText = str;
    }

    public void handleSuccess(String str, boolean z) {
        if (this.adapter.orderChangeListener != null) {
            this.adapter.orderChangeListener.onChange();
        }
        if (!TextUtils.isEmpty(this.toastText)) {
            Toast.makeText(this.adapter.context, this.toastText, 0).show();
        }
    }

    @Override
    public void onRequestFailed(String str) {
        Toast.makeText(this.adapter.context, str, 0).show();
    }

    @Override
    public void onRequestSuccess(Object obj, boolean z) {
        handleSuccess((String) obj, z);
    }
}
