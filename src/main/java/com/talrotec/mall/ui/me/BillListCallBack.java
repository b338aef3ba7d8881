/*
 * Handles the response to a bill-list page request for BillListFragment. It ends the
 * pull-to-refresh animation, hands the bills to the fragment, and uses the page totals to choose
 * which pull directions stay enabled; on failure it rolls the page number back and shows the
 * error.
 */
package com.talrotec.mall.ui.me;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.BillListModel;
import com.talrotec.mall.model.PageModel;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.Mode;

class BillListCallBack implements HttpRequestCallBack<BillListModel> {

	final BillListFragment fragment;
	
	BillListCallBack(BillListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRequestSuccess(BillListModel resp, boolean localData) {
		onListLoaded(resp, localData);
	}
	
	public void onListLoaded(BillListModel billModel, boolean localData){
		fragment.pullToRefreshListView.onRefreshComplete();
		if (billModel != null) {
			fragment.showBills(billModel.getList());
			PageModel page = billModel.getPage();
			// Once the adapter holds every row the server reports, pull-up is turned off; e.g. 20
			// rows of 25 keeps BOTH, and 25 of 25 leaves only pull-down.
			if (fragment.adapter.getCount() >= page.getTotalCounts()) {
				fragment.pullToRefreshListView.setMode(Mode.PULL_FROM_START);
			} else {
				fragment.pullToRefreshListView.setMode(Mode.BOTH);
			}
		}
	}

	@Override
	public void onRequestFailed(String errCode) {
		fragment.pullToRefreshListView.onRefreshComplete();
		// Undoes the pageNo++ from a pull-up, so the next pull-up asks for the same page again;
		// page 0 is never taken below zero.
		if (fragment.pageNo > 0) {
			fragment.pageNo--;
		}
		fragment.showToast(errCode);
	}

}
