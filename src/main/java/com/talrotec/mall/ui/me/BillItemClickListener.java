/*
 * Opens the bill detail screen when a row of BillListFragment's bill list is tapped, passing the
 * tapped bill's detail id to ShopBillListActivity as the "bill_id" extra.
 */
package com.talrotec.mall.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrotec.mall.model.ShopBillModel;

class BillItemClickListener implements AdapterView.OnItemClickListener {

	final BillListFragment fragment;
	
	BillItemClickListener(BillListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), ShopBillListActivity.class);
		// Treats position as offset by one leading row of the list, so a tap on position 1 reads
		// adapter item 0.
		intent.putExtra("bill_id", ((ShopBillModel)fragment.adapter.getItem(position-1)).getDetail().getId());
		fragment.startActivity(intent);
	}

}
