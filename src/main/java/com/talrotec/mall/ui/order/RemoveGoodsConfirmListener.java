/*
 * First confirmation step for removing goods in OrderFragment. The button closes the current
 * dialog and opens the delete dialog for the same group and child positions captured when this
 * listener was built.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.view.View;

class RemoveGoodsConfirmListener implements View.OnClickListener {
    final OrderFragment fragment;

    final Dialog dialog;

    final int groupPosition;

    final int childPosition;

    RemoveGoodsConfirmListener(OrderFragment orderFragment, Dialog dialog, int groupPosition, int childPosition) {
        this.fragment = orderFragment;
        this.dialog = dialog;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.showDeleteGoodsDialog(this.groupPosition, this.childPosition);
    }
}
