/*
 * Opens the shop detail screen for a tapped row in SortFragment's shop list, passing the row's
 * merchant id as shop_id.
 */
package com.talrotec.mall.ui.sort;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrotec.mall.model.ShopModel;
import com.talrotec.mall.ui.main.ShopDetailActivity;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final SortFragment fragment;

    ShopItemClickListener(SortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the pull-to-refresh header
        Intent intent = new Intent(fragment.getActivity(), ShopDetailActivity.class);
        // Subtracting 1 turns the list position into an adapter index, so the first shop row at
        // position 1 reads item 0.
        intent.putExtra("shop_id", ((ShopModel) fragment.shopAdapter.getItem(position - 1)).getMerchantId());
        fragment.startActivity(intent);
    }
}
