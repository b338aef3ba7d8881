/*
 * Opens the count dialog for one goods row, passing the product index, both price factors and the
 * current count. The callback it creates reads this listener's adapter and model fields to write
 * the result back.
 */
package com.talrotec.mall.ui.order;

import android.view.View;

import com.talrotec.mall.model.OrderInChildModel;

class OrderInGoodsAddCountListener implements View.OnClickListener {

	final OrderInGoodsItemAdapter adapter;
	final OrderInChildModel model;

	OrderInGoodsAddCountListener(OrderInGoodsItemAdapter adapter,
			OrderInChildModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {

		adapter.showUpdateCountDialog(model.getProductIdx(),
				model.getPriceFactor1(), model.getPriceFactor2(),
				model.getNum(), new OrderInGoodsCountUpdateListener(this));
	}

}
