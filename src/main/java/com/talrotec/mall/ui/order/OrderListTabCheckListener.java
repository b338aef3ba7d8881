/*
 * When a tab is checked, slides the indicator from the previous tab's left edge to the new one,
 * switches the ViewPager and scrolls the tab strip to that tab.
 */
package com.talrotec.mall.ui.order;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class OrderListTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final OrderListActivity activity;

	OrderListTabCheckListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId serves as the child index for the animation, the page and the scroll; a value
		// with no child at that index does nothing.
		if (activity.tabGroup.getChildAt(checkedId) != null) {
			TranslateAnimation animation = new TranslateAnimation(
					activity.currentTab, activity.tabGroup.getChildAt(checkedId)
							.getLeft(), 0f, 0f);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(100);
			// Fill-after keeps the indicator at its end x.
			animation.setFillAfter(true);

			// 执行位移动画
			activity.indicator.startAnimation(animation);

			activity.viewPager.setCurrentItem(checkedId); // ViewPager 跟随一起 切换
			// currentTab keeps that same x, so the next animation starts where this one ended.
			activity.currentTab = activity.tabGroup.getChildAt(checkedId)
					.getLeft();
			activity.tabScrollView.smoothScrollTo(activity.tabGroup
					.getChildAt(checkedId).getLeft(), 0);
		}
	}

}
