/*
 * Turns pull gestures into paging on SortFragment. Pulling down restarts at page 0, and pulling up
 * moves to the next page before loading. BusinessListCallBack lowers pageNo again if that load
 * fails.
 */
package com.talrotec.mall.ui.sort;

import android.widget.ListView;

import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;

class SortRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final SortFragment fragment;

	SortRefreshListener(SortFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		this.fragment.pageNo = 0;
		this.fragment.loadShops();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		this.fragment.pageNo++;
		this.fragment.loadShops();
	}
}
