/*
 * Picks the contact action from the order status. For 30, 60 or 70 it opens a chat with the
 * merchant; otherwise it calls the merchant's contact phone, using the same three statuses as
 * StatusCancelClickListener.
 */
package com.talrotec.mall.ui.order;

import android.view.View;

import com.talrotec.mall.model.OrderItemModel;

class StatusContactClickListener implements View.OnClickListener {

	final OrderStatusItemAdapter adapter;
	final OrderItemModel model;

	StatusContactClickListener(OrderStatusItemAdapter adapter,
			OrderItemModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (model.getOrder().getStatus() == 30
				|| model.getOrder().getStatus() == 60
				|| model.getOrder().getStatus() == 70) {
			adapter.openChat(model.getMerchant());
		} else {
			adapter.callPhone(model.getMerchant()
					.getContactPhone());
		}
	}

}
