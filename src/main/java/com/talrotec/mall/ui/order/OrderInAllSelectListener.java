/*
 * Toggles select-all for one merchant group. The flag is flipped on the goods adapter and on the
 * group model, then the outer adapter receives this group's selected count and price and redraws.
 */
package com.talrotec.mall.ui.order;

import android.view.View;

import com.talrotec.mall.model.OrderInItemModel;

class OrderInAllSelectListener implements View.OnClickListener {

	final OrderInItemAdapter adapter;
	final OrderInGoodsItemAdapter goodsAdapter;
	final OrderInItemModel model;
	final int position;
	OrderInAllSelectListener(OrderInItemAdapter adapter,OrderInGoodsItemAdapter goodsAdapter,OrderInItemModel model,int position){
		this.adapter = adapter;
		this.goodsAdapter = goodsAdapter;
		this.model = model;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// Both flips read the model's flag before it changes, so the goods adapter must be set
		// first; otherwise it would receive the old value back.
		goodsAdapter.setAllSelect(!model
				.isAllSelect());
		model.setIsAllSelect(!model
				.isAllSelect());
		if (model.isAllSelect()) {
			adapter.checkItemAllSelect(position, goodsAdapter.getAllCount(),
					goodsAdapter.getAllPrice());
		} else {
			// Deselecting reports a count of 0 and a price of 0.0 rather than asking the goods
			// adapter.
			adapter.checkItemAllSelect(position, 0, 0.0);
		}
		adapter.notifyDataSetChanged();
	}

}
