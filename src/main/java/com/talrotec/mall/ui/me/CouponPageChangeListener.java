/*
 * Keeps the coupon tabs and the screen title in step with swipes of the view pager. The two scroll
 * callbacks are intentionally empty.
 */
package com.talrotec.mall.ui.me;

import android.support.v4.view.ViewPager;

/** Coupon view pager page change. */
class CouponPageChangeListener implements ViewPager.OnPageChangeListener {
    final CouponListActivity activity;

    CouponPageChangeListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A selected page clicks the radio tab at the same index, which moves the indicator, and
        // sets the title from tabTitle at that index. Positions with no matching tab child are
        // skipped entirely.
        if (activity.tabGroup != null && activity.tabGroup.getChildCount() > position) {
            activity.tabGroup.getChildAt(position).performClick();

            ((CouponListActivity) activity).mTitle.setText(activity.getString(CouponListActivity.tabTitle[position]));
        }
    }
}
