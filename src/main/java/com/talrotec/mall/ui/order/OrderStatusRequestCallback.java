/*
 * Handles replies to order actions posted by OrderStatusItemAdapter. Success calls the adapter's
 * orderChangeListener if one is set, then shows the text given at construction. Failure shows the
 * server's message. Neither path touches a loading dialog.
 */
package com.talrotec.mall.ui.order;

import android.text.TextUtils;
import android.widget.Toast;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class OrderStatusRequestCallback implements HttpRequestCallBack {
    final OrderStatusItemAdapter adapter;
    final String toastText;

    OrderStatusRequestCallback(OrderStatusItemAdapter orderStatusItemAdapter, String toastText) {
        this.adapter = orderStatusItemAdapter;
        this.toastText = toastText;
    }

    public void handleSuccess(String result, boolean isCache) {
        if (this.adapter.orderChangeListener != null) {
            this.adapter.orderChangeListener.onChange();
        }
        // A null or empty toast text suppresses the success toast, so a caller can post an action
        // silently.
        if (!TextUtils.isEmpty(this.toastText)) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.adapter.context, this.toastText, 0).show();
        }
    }

    @Override
    public void onRequestFailed(String message) {
        Toast.makeText(this.adapter.context, message, 0).show();
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        handleSuccess((String) result, isCache);
    }
}
