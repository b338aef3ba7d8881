/*
 * Opens the shop detail page for the merchant of one order row by passing the merchant id to the
 * adapter's openShopDetail.
 */
package com.talrotec.mall.ui.order;

import android.view.View;

import com.talrotec.mall.model.OrderItemModel;

class StatusMerchantClickListener implements View.OnClickListener {

	final OrderStatusItemAdapter adapter;
	final OrderItemModel model;

	StatusMerchantClickListener(OrderStatusItemAdapter adapter,
			OrderItemModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		adapter.openShopDetail(model.getMerchant().getMerchantId());
	}

}
