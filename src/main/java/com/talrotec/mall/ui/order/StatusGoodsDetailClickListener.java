/*
 * Opens OrderDetailsActivity from the goods adapter's context with the adapter's shopId as
 * order_id. The value comes from the adapter, not from the tapped row.
 */
package com.talrotec.mall.ui.order;

import android.content.Intent;
import android.view.View;

class StatusGoodsDetailClickListener implements View.OnClickListener {

	final OrderStatusGoodsItemAdapter adapter;

	StatusGoodsDetailClickListener(OrderStatusGoodsItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, OrderDetailsActivity.class);
		intent.putExtra("order_id", adapter.shopId);
		adapter.context.startActivity(intent);
	}

}
