/*
 * Button handler for a dialog on the order detail screen. It closes the dialog and sends no
 * request.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.view.View;

class OrderDetailDismissListener implements View.OnClickListener {
    final OrderDetailsActivity activity;

    final Dialog dialog;

    OrderDetailDismissListener(OrderDetailsActivity orderDetailsActivity, Dialog dialog) {
        this.activity = orderDetailsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
