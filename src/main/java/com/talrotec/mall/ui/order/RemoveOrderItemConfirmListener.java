/*
 * Final confirmation for deleting a cart entry in OrderFragment. It records the group and child
 * positions on the fragment, closes the dialog, then looks up the child item's id in the adapter's
 * data and passes it to removeCartItem.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.view.View;

import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.model.OrderInItemModel;

class RemoveOrderItemConfirmListener implements View.OnClickListener {
    final OrderFragment fragment;

    final int groupPosition;

    final int childPosition;

    final Dialog dialog;

    RemoveOrderItemConfirmListener(OrderFragment orderFragment, int groupPosition, int childPosition, Dialog dialog) {
        this.fragment = orderFragment;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The positions are stored on the fragment before the removal call, so they are already
        // set when removeCartItem runs.
        this.fragment.groupPosition = this.groupPosition;
        this.fragment.childPosition = this.childPosition;
        this.dialog.dismiss();
        // Example: group 1, child 0 picks the first child of the second group. Positions beyond
        // the current data throw IndexOutOfBoundsException.
        this.fragment.removeCartItem(((OrderInChildModel) ((OrderInItemModel) this.fragment.adapter.getData().get(this.groupPosition)).getDtoList().get(this.childPosition)).getId());
    }
}
