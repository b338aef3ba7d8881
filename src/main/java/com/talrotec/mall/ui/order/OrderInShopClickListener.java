/*
 * Opens ShopDetailActivity for the merchant of one order group. It starts from the adapter's
 * context and passes the merchant id under the key shop_id.
 */
package com.talrotec.mall.ui.order;

import android.content.Intent;
import android.view.View;

import com.talrotec.mall.model.OrderInItemModel;
import com.talrotec.mall.ui.main.ShopDetailActivity;

class OrderInShopClickListener implements View.OnClickListener {

	final OrderInItemAdapter adapter;
	final OrderInItemModel model;
	OrderInShopClickListener(OrderInItemAdapter adapter,OrderInItemModel model){
		this.adapter = adapter;
		this.model = model;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ShopDetailActivity.class);
		intent.putExtra("shop_id", model.getMerchantId());
		adapter.context.startActivity(intent);
	}

}
