/*
 * Cancel button for a dialog opened by OrderStatusItemAdapter. It only dismisses the dialog and
 * starts no order action.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogDismissListener implements View.OnClickListener {
    final OrderStatusItemAdapter adapter;

    final Dialog dialog;

    ConfirmDialogDismissListener(OrderStatusItemAdapter orderStatusItemAdapter, Dialog dialog) {
        this.adapter = orderStatusItemAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
