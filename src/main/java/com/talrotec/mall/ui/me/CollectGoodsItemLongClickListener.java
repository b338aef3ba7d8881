/*
 * Long-pressing a goods favourite opens the fragment's cancel dialog for that row.
 */
package com.talrotec.mall.ui.me;

import android.view.View;
import android.widget.AdapterView;

import com.talrotec.mall.model.CollectGoodsModel;

/** Long pressing to delete. */
class CollectGoodsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectGoodsFragment fragment;

    CollectGoodsItemLongClickListener(CollectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is reduced by one, as in the click listener, and that adjusted index is
        // passed on as the row to remove later. Returning true consumes the long press.
        fragment.showCancelDialog(position - 1, ((CollectGoodsModel) fragment.adapter.getData().get(position - 1)).getProductIdx());
        return true;
    }
}
