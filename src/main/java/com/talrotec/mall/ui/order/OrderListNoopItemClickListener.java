/*
 * Item click listener whose onItemClick is empty, so rows of any order list it is attached to do
 * not react to taps.
 */
package com.talrotec.mall.ui.order;

import android.view.View;
import android.widget.AdapterView;

/**
 * 条目点击不做处理
 *
 */
class OrderListNoopItemClickListener implements AdapterView.OnItemClickListener {
	final OrderListFragment fragment;
	OrderListNoopItemClickListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
