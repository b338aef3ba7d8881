/*
 * Handles the reply to submitting the confirmed order. Success closes the loading dialog, opens
 * OrderListActivity and finishes the confirm screen. Failure closes the dialog and shows the
 * server's message, leaving the screen open.
 */
package com.talrotec.mall.ui.order;

import android.content.Intent;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class OrderConfirmSubmitCallback implements HttpRequestCallBack {
    final OrderConfirmActivity activity;

    OrderConfirmSubmitCallback(OrderConfirmActivity orderConfirmActivity) {
        this.activity = orderConfirmActivity;
    }

    public void handleSubmitSuccess(String result, boolean isCache) {
        this.activity.dismissLoadingDialog();
        // The list is started before finish(), so the submitted confirm page is removed from the
        // back stack.
        this.activity.startActivity(new Intent(this.activity, OrderListActivity.class));
        this.activity.finish();
    }

    @Override
    public void onRequestFailed(String message) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        handleSubmitSuccess((String) result, isCache);
    }
}
