/*
 * Receives each message page for SystemMessageActivity and ends the pull-to-refresh animation
 * first in every case. On success it shows the page and decides whether pull-up loading stays
 * enabled; on failure it only shows the message.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.PageModel;
import com.talrotec.mall.model.SystemMessageListModel;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.Mode;

class SystemMessageRequestCallBack implements HttpRequestCallBack<SystemMessageListModel> {

	final SystemMessageActivity activity;

	SystemMessageRequestCallBack(SystemMessageActivity activity) {
		this.activity = activity;
	}

	public void onMessagesLoaded(SystemMessageListModel listModel, boolean cached) {
		activity.refreshListView.onRefreshComplete();
		if (null != listModel) {
			activity.showMessages(listModel.getMessageBoxList());
			PageModel pageModel = listModel.getPage();
			// Once the adapter holds every message, pull-up is switched off. For example, with 23
			// messages in total, pages of 10, 10 and 3 reach 23, so only pull-from-start remains.
			if (activity.messageAdapter.getCount() >= pageModel.getTotalCounts()) {
				activity.refreshListView.setMode(Mode.PULL_FROM_START);
			} else {
				activity.refreshListView.setMode(Mode.BOTH);
			}
		}
	}

	@Override
	public void onRequestFailed(String msg) {
		activity.refreshListView.onRefreshComplete();
		activity.showToast(msg);
	}

	@Override
	public void onRequestSuccess(SystemMessageListModel listModel, boolean cached) {
		onMessagesLoaded(listModel, cached);
	}
}
