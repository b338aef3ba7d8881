/*
 * Keeps OrderListActivity's tab bar and title in step with its ViewPager. Selecting a page clicks
 * the tab at the same index and sets the title from tabTitle at that index.
 */
package com.talrotec.mall.ui.order;

import android.support.v4.view.ViewPager;

/**
 * ViewPager界面发生变化
 * @class com.talrotec.mall.ui.order.OrderListPageListener
 *
 */
class OrderListPageListener implements ViewPager.OnPageChangeListener{
	final OrderListActivity activity;
	OrderListPageListener(OrderListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// The child-count check also guards the tabTitle lookup, which expects at least as many
		// titles as tabGroup has children.
		if (activity.tabGroup != null
				&& activity.tabGroup.getChildCount() > position) {
			// 状态变化时手动点击
			activity.tabGroup.getChildAt(position).performClick();
			((OrderListActivity) activity).mTitle
					.setText(OrderListActivity.tabTitle[position]);
		}
	}
}
