/*
 * Handles each page of the shop bill detail request sent by ShopBillListFragment.loadBillDetail.
 * It ends the refresh animation, lets the fragment show the orders and header, then enables
 * pull-up only while more orders remain; on failure it rolls back pageNo and shows the error.
 */
package com.talrotec.mall.ui.me;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.PageModel;
import com.talrotec.mall.model.ShopBillDetailModel;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.Mode;

class ShopBillDetailCallBack implements HttpRequestCallBack<ShopBillDetailModel> {

	final ShopBillListFragment fragment;
	
	ShopBillDetailCallBack(ShopBillListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRequestSuccess(ShopBillDetailModel resp, boolean localData) {
		onDetailLoaded(resp, localData);
	}
	
	public void onDetailLoaded(ShopBillDetailModel shopBillDetailModel, boolean localData){
		fragment.refreshListView.onRefreshComplete();
		if (shopBillDetailModel != null) {
			fragment.showBillDetail(shopBillDetailModel);
			PageModel page = shopBillDetailModel.getOrderPage();
			// billAdapter is created inside showBillDetail, so it exists by this line; e.g. 10
			// loaded of 23 keeps BOTH so the next page can be pulled, while 23 of 23 leaves only
			// pull-down.
			if (fragment.billAdapter.getCount() >= page.getTotalCounts()) {
				fragment.refreshListView.setMode(Mode.PULL_FROM_START);
			} else {
				fragment.refreshListView.setMode(Mode.BOTH);
			}
		}
	}

	@Override
	public void onRequestFailed(String errCode) {
		fragment.refreshListView.onRefreshComplete();
		if (fragment.pageNo > 0) {
			fragment.pageNo--;
		}
		fragment.showToast(errCode);
	}

}
