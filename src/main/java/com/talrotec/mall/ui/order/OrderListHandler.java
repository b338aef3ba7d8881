/*
 * Handler that moves the activity's ViewPager to initialTab when a message with what equal to 100
 * arrives; it ignores every other message.
 */
package com.talrotec.mall.ui.order;

import android.os.Handler;
import android.os.Message;

class OrderListHandler extends Handler {

	final OrderListActivity activity;

	OrderListHandler(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 100) {
			activity.viewPager.setCurrentItem(activity.initialTab);
		}
	}

}
