/*
 * Confirm button of the order detail screen's cancel dialog. It closes the dialog, then has
 * OrderDetailsActivity post the cancel endpoint for the captured order id together with its
 * success text.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.view.View;

class CancelOrderConfirmListener implements View.OnClickListener {
    final OrderDetailsActivity activity;

    final Dialog dialog;

    final long orderId;

    CancelOrderConfirmListener(OrderDetailsActivity orderDetailsActivity, Dialog dialog, long orderId) {
        this.activity = orderDetailsActivity;
        this.dialog = dialog;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // OrderCancelCallback finishes the screen only for a URL ending in this exact cancel
        // endpoint string.
        this.activity.postOrderAction(this.orderId, "https://api.shop.example/bOrder/cancel", "取消订单成功");
    }
}
