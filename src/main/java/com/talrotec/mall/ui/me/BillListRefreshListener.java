/*
 * Drives paging for BillListFragment. Pulling down resets to the first page and pulling up
 * advances one page; both then ask the fragment to request bills for the current pageNo.
 */
package com.talrotec.mall.ui.me;

import android.widget.ListView;

import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.OnRefreshListener2;

class BillListRefreshListener implements OnRefreshListener2<ListView> {

	final BillListFragment fragment;
	
	BillListRefreshListener(BillListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageNo = 0;
		fragment.requestBills();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// BillListCallBack decrements this again if the request fails.
		fragment.pageNo++;
		fragment.requestBills();
	}

}
