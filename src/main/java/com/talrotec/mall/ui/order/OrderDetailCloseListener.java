/*
 * Button handler for a dialog on the order detail screen. It only dismisses that dialog and starts
 * no order action.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.view.View;

class OrderDetailCloseListener implements View.OnClickListener {
    final OrderDetailsActivity activity;

    final Dialog dialog;

    OrderDetailCloseListener(OrderDetailsActivity orderDetailsActivity, Dialog dialog) {
        this.activity = orderDetailsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
