/*
 * Picks the button's action from the order status. For status 30, 60 or 70 it calls the merchant's
 * contact phone; for any other status it asks the adapter to buy the order again by its id.
 */
package com.talrotec.mall.ui.order;

import android.view.View;

import com.talrotec.mall.model.OrderItemModel;

class StatusCancelClickListener implements View.OnClickListener {

	final OrderStatusItemAdapter adapter;
	final OrderItemModel model;

	StatusCancelClickListener(OrderStatusItemAdapter adapter,
			OrderItemModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (model.getOrder().getStatus() == 30
				|| model.getOrder().getStatus() == 60
				|| model.getOrder().getStatus() == 70) {
			adapter.callPhone(model.getMerchant()
					.getContactPhone());
		} else {
			adapter.buyAgain(model.getOrder().getId());
		}
	}

}
