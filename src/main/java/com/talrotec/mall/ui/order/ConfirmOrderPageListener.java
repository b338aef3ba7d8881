/*
 * Keeps the tab radio buttons of a ConfirmOrderListFragment in step with its ViewPager. When a
 * page is selected, the button at the same index is clicked in code, so the tab's own click
 * handling runs as if it had been tapped.
 */
package com.talrotec.mall.ui.order;

import android.support.v4.view.ViewPager;

/**
 * ViewPager界面发生变化
 * @class com.talrotec.mall.ui.order.ConfirmOrderPageListener
 *
 */
class ConfirmOrderPageListener implements ViewPager.OnPageChangeListener {
	final ConfirmOrderListFragment fragment;
	ConfirmOrderPageListener(ConfirmOrderListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPageSelected(int position) {
		// The count check skips pages that have no matching tab. For example, page 3 does nothing
		// when the group has three children.
		if (fragment.tabRadioGroup != null
				&& fragment.tabRadioGroup.getChildCount() > position) {
			// 状态变化时手动点击
			fragment.tabRadioGroup.getChildAt(position).performClick();
		}
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
