/*
 * Item click listener for an OrderListFragmentFragment's list. onItemClick has an empty body, so
 * taps on rows have no effect.
 */
package com.talrotec.mall.ui.order;

import android.view.View;
import android.widget.AdapterView;

class OrderFragmentItemClickListener implements AdapterView.OnItemClickListener {

	final OrderListFragmentFragment fragment;

	OrderFragmentItemClickListener(OrderListFragmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

	}
}
