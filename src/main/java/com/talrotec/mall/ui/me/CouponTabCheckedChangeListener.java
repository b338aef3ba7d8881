/*
 * Reacts to a checked coupon tab in three ways: it slides the indicator under the tab, switches
 * the pager to the matching page, and scrolls the tab strip so the tab is in view.
 */
package com.talrotec.mall.ui.me;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

/** Tab change listener. */
class CouponTabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CouponListActivity activity;

    CouponTabCheckedChangeListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is used as a child index of the tab group, and ids with no matching child
        // are ignored.
        if (activity.tabGroup.getChildAt(checkedId) == null) {
            return;
        }

        // The indicator moves from the previous tab's left edge to the new tab's left edge over
        // 100 ms. Fill-after keeps it at the end point.
        TranslateAnimation animation = new TranslateAnimation(activity.selectedTab, activity.tabGroup.getChildAt(checkedId)
                .getLeft(), 0, 0);

        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setFillAfter(true);

        activity.tabIndicator.startAnimation(animation);

        activity.viewPager.setCurrentItem(checkedId);

        // Saved as the start point of the next indicator animation.
        activity.selectedTab = activity.tabGroup.getChildAt(checkedId).getLeft();
        activity.tabScrollView.smoothScrollTo(activity.tabGroup.getChildAt(checkedId).getLeft(), 0);
    }
}
