/*
 * Long-pressing a shop favourite opens the fragment's cancel dialog for that row.
 */
package com.talrotec.mall.ui.me;

import android.view.View;
import android.widget.AdapterView;

import com.talrotec.mall.model.ShopModel;

/** Long pressing to delete. */
class CollectShopItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectShopFragment fragment;

    CollectShopItemLongClickListener(CollectShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is reduced by one, as in the click listener, and that adjusted index is
        // passed on as the row to remove later. Returning true consumes the long press.
        fragment.showCancelDialog(position - 1, ((ShopModel) fragment.adapter.getData().get(position - 1)).getMerchantId());

        return true;
    }
}
