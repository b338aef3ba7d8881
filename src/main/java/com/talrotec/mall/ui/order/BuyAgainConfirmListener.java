/*
 * Confirm button of an OrderStatusItemAdapter buy-again dialog. It closes the dialog, then asks
 * the adapter to post the buy-again endpoint for the captured order id, passing the text to show
 * on success.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.view.View;

class BuyAgainConfirmListener implements View.OnClickListener {
    final OrderStatusItemAdapter adapter;

    final Dialog dialog;

    final long orderId;

    BuyAgainConfirmListener(OrderStatusItemAdapter orderStatusItemAdapter, Dialog dialog, long orderId) {
        this.adapter = orderStatusItemAdapter;
        this.dialog = dialog;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the request is posted, so it is gone whatever the request
        // does.
        this.dialog.dismiss();
        this.adapter.postOrderAction(this.orderId, "https://api.shop.example/bOrder/buyAgain", "再次购买成功");
    }
}
