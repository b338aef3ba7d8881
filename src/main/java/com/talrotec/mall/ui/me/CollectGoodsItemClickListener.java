/*
 * Opens the goods details screen for a tapped favourite and passes that item's product id as the
 * product_id extra.
 */
package com.talrotec.mall.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrotec.mall.model.CollectGoodsModel;
import com.talrotec.mall.ui.goods.GoodsDetailsActivity;

/** Collected goods selection. */
class CollectGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final CollectGoodsFragment fragment;

    CollectGoodsItemClickListener(CollectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailsActivity.class);
        // The list position is reduced by one before indexing the adapter, so list position 1
        // reads adapter item 0.
        intent.putExtra("product_id", ((CollectGoodsModel) fragment.adapter.getItem(position - 1)).getProductIdx());
        fragment.startActivity(intent);
    }
}
