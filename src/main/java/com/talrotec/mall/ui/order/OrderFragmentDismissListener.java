/*
 * Cancel button for a dialog raised by OrderFragment. It dismisses the dialog and leaves the cart
 * untouched.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.view.View;

class OrderFragmentDismissListener implements View.OnClickListener {
    final OrderFragment fragment;

    final Dialog dialog;

    OrderFragmentDismissListener(OrderFragment orderFragment, Dialog dialog) {
        this.fragment = orderFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
