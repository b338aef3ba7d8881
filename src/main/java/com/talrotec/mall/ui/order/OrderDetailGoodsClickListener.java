/*
 * Opens GoodsDetailsActivity for a tapped product row on the order detail screen. It passes the
 * product index of the goods adapter's item at that position as the "product_id" extra.
 */
package com.talrotec.mall.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrotec.mall.ui.goods.GoodsDetailsActivity;

class OrderDetailGoodsClickListener implements AdapterView.OnItemClickListener {
    final OrderDetailsActivity activity;

    OrderDetailGoodsClickListener(OrderDetailsActivity orderDetailsActivity) {
        this.activity = orderDetailsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, GoodsDetailsActivity.class);
        // The tapped position is used directly as the index into goodsAdapter.
        intent.putExtra("product_id", this.activity.goodsAdapter.getItem(position).getProductIdx());
        this.activity.startActivity(intent);
    }
}
