/*
 * Handles the reply to a shop-list request for a SortFragment. On success it stops the
 * pull-to-refresh animation, passes the merchants to the fragment and allows pull-up only while
 * more shops remain on the server. On failure it takes back the page increment from a pull-up, so
 * the next pull asks for the same page again.
 */
package com.talrotec.mall.ui.sort;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.BusinessListModel;
import com.talrotec.mall.model.PageModel;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;

class BusinessListCallBack implements HttpRequestCallBack {
	final SortFragment fragment;

	BusinessListCallBack(SortFragment fragment) {
		this.fragment = fragment;
	}

	public void onBusinessListLoaded(BusinessListModel model, boolean frombean) {
		this.fragment.shopRefreshList.onRefreshComplete();
		if (model != null) {
			this.fragment.showShops(model.getMerchantList());
			PageModel page = model.getPage();
			
			// The adapter count is compared with the server total. For example, with 20 shops
			// shown out of 20, only pull-down stays enabled; with 20 out of 35, pull-up stays
			// available for the next page.
			if (this.fragment.shopAdapter.getCount() >= page.getTotalCounts()) {
				this.fragment.shopRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				this.fragment.shopRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
	}

	@Override
	public void onRequestFailed(String msg) {
		this.fragment.shopRefreshList.onRefreshComplete();
		// The guard keeps pageNo at zero or above when a first-page load fails.
		if (this.fragment.pageNo > 0) {
			this.fragment.pageNo--;
		}
		this.fragment.showToast(msg);
	}

	@Override
	public void onRequestSuccess(Object t, boolean frombean) {
		onBusinessListLoaded((BusinessListModel) t, frombean);
	}

}
