/*
 * Handles replies to order actions posted from OrderDetailsActivity. Success closes the loading
 * dialog and shows the toast text given at construction. Failure shows the server's message
 * instead.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class OrderCancelCallback implements HttpRequestCallBack {
    final OrderDetailsActivity activity;

    final String toast;

    final String url;

    OrderCancelCallback(OrderDetailsActivity orderDetailsActivity, String toast, String url) {
        this.activity = orderDetailsActivity;
        this.toast = toast;
        this.url = url;
    }

    public void handleCancelResult(String result, boolean isCache) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(this.toast);
        // Only the cancel endpoint closes the screen. For example, the buy-again URL leaves the
        // detail page open after its toast.
        if (this.url.endsWith("https://api.shop.example/bOrder/cancel")) {
            this.activity.finish();
        }
    }

    @Override
    public void onRequestFailed(String message) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        handleCancelResult((String) result, isCache);
    }
}
