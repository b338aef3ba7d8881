/*
 * Forwards a tap on a speedy-order row's shop area to the adapter's shop click listener, passing
 * that row's merchant id.
 */
package com.talrotec.mall.ui.order;

import android.view.View;

import com.talrotec.mall.model.FastGoodsModel;

class SpeedyShopClickListener implements View.OnClickListener {
	
	final OrderSpeedyItemAdapter adapter;
	final FastGoodsModel model;
	SpeedyShopClickListener(OrderSpeedyItemAdapter adapter,FastGoodsModel model){
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		adapter.shopClickListener.shopClickListener(model.getMerchantId());
	}

}
