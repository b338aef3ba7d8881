/*
 * Flips one goods row's selected flag and redraws the goods list. It then pushes the adapter's
 * recomputed count and price up through dataChangeListener so the enclosing group updates.
 */
package com.talrotec.mall.ui.order;

import android.view.View;

import com.talrotec.mall.model.OrderInChildModel;

/**
 * 选择或取消选择商品
 * @class com.talrotec.mall.ui.order.OrderInGoodsSelectListener
 *
 */
class OrderInGoodsSelectListener implements View.OnClickListener {
	
	final OrderInGoodsItemAdapter adapter;
	final OrderInChildModel model;
	OrderInGoodsSelectListener(OrderInGoodsItemAdapter adapter,OrderInChildModel model){
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		model.setIsSelect(!model
				.isSelect());
		adapter.notifyDataSetChanged();
		// The totals are read after the flag flips, so they already count or exclude this row.
		adapter.dataChangeListener.refreshUI(adapter.maxCount, adapter.getAllCount(), adapter.getAllPrice());
	}

}
