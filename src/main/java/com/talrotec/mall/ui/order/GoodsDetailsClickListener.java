/*
 * Opens the goods details screen for the tapped row, passing that item's product index as the
 * "product_id" extra through the adapter's context.
 */
package com.talrotec.mall.ui.order;

import android.content.Intent;
import android.view.View;

import com.talrotec.mall.ui.goods.GoodsDetailsActivity;

class GoodsDetailsClickListener implements View.OnClickListener {
    final OrderInGoodsItemAdapter adapter;
    final int position;

    GoodsDetailsClickListener(OrderInGoodsItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only items whose type is 1 open details; taps on rows of any other type do nothing.
        if (adapter.getItem(position).getType() == 1) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, GoodsDetailsActivity.class);
            intent.putExtra("product_id", adapter.getItem(position).getProductIdx());
            adapter.context.startActivity(intent);
        }
    }
}
