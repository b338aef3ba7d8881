/*
 * Opens the shop detail screen for a tapped shop favourite and passes its merchant id as the
 * shop_id extra.
 */
package com.talrotec.mall.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrotec.mall.model.ShopModel;
import com.talrotec.mall.ui.main.ShopDetailActivity;

/** ShopModel selection. */
class CollectShopItemClickListener implements AdapterView.OnItemClickListener {
    final CollectShopFragment fragment;

    CollectShopItemClickListener(CollectShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), ShopDetailActivity.class);
        // The list position is reduced by one before indexing the adapter, so list position 1
        // reads adapter item 0.
        intent.putExtra("shop_id", ((ShopModel) fragment.adapter.getItem(position - 1)).getMerchantId());
        fragment.startActivity(intent);
    }
}
