package com.talrotec.mall.ui.me;

import android.view.View;
import android.widget.AdapterView;

/**
 * Receives taps on rows of the shop bill order list; ShopBillListFragment registers it in
 * initView, and it keeps a reference to that fragment.
 */
class ShopBillItemClickListener implements AdapterView.OnItemClickListener {

	final ShopBillListFragment fragment;
	
	ShopBillItemClickListener(ShopBillListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
