/*
 * On a long press, asks the goods adapter's remove listener to delete the row at the stored
 * position, with maxCount as the first argument.
 */
package com.talrotec.mall.ui.order;

import android.view.View;

class OrderInGoodsRemoveListener implements View.OnLongClickListener {

	final OrderInGoodsItemAdapter adapter;
	final int position;

	OrderInGoodsRemoveListener(OrderInGoodsItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.removeListener.removeGoods(adapter.maxCount, position);
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

}
