/*
 * Opens a chat with the merchant of one order row through the adapter's openChat, whatever the
 * order status, unlike the contact button.
 */
package com.talrotec.mall.ui.order;

import android.view.View;

import com.talrotec.mall.model.OrderItemModel;

class StatusMerchantInfoClickListener implements View.OnClickListener {

	final OrderStatusItemAdapter adapter;
	final OrderItemModel model;

	StatusMerchantInfoClickListener(OrderStatusItemAdapter adapter,
			OrderItemModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		adapter.openChat(model.getMerchant());
	}

}
