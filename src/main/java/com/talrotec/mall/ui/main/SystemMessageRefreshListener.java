/*
 * Maps the two pull gestures of the message list onto SystemMessageActivity. Pull-down sets
 * isRefreshing to reload from page 0, pull-up clears it to fetch the next page, and each then
 * calls requestMessages.
 */
package com.talrotec.mall.ui.main;

import android.widget.ListView;

import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;

class SystemMessageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final SystemMessageActivity activity;

	SystemMessageRefreshListener(SystemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.isRefreshing = true;
		activity.requestMessages();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.isRefreshing = false;
		activity.requestMessages();
	}

}
