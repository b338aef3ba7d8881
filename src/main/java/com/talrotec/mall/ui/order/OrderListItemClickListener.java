/*
 * Opens OrderDetailsActivity for the tapped order and passes its id as order_id.
 */
package com.talrotec.mall.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderListItemClickListener implements AdapterView.OnItemClickListener {

	final OrderListFragment fragment;

	OrderListItemClickListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), OrderDetailsActivity.class);
		// Subtracting one maps the ListView position to the adapter item. For example, position 1
		// reads item 0.
		intent.putExtra("order_id", fragment.orderAdapter
				.getItem(position - 1).getOrder().getId());
		fragment.startActivity(intent);
	}
}
