/*
 * Confirm button of the shop delete dialog: it closes the dialog, records the row position, then
 * asks the fragment to cancel the favourite with this id.
 */
package com.talrotec.mall.ui.me;

import android.app.Dialog;
import android.view.View;

/** 确定需要删除的店铺. */
class CollectShopDeleteClickListener implements View.OnClickListener {
    final CollectShopFragment fragment;
    final Dialog dialog;
    final int position;
    final long id;

    CollectShopDeleteClickListener(CollectShopFragment fragment, Dialog dialog, int position, long id) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // Stored before the request so the delete callback knows which adapter row to remove.
        fragment.selectedPosition = position;

        fragment.cancelCollect(id);
    }
}
