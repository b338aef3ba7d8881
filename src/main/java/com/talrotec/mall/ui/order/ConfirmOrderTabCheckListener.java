/*
 * Keeps ConfirmOrderListFragment's tab strip, underline cursor and pager in step when a tab is
 * checked. The fragment's selectedIndex holds the cursor's current x offset in pixels; each change
 * reads it as the animation start and then overwrites it.
 */
package com.talrotec.mall.ui.order;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class ConfirmOrderTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ConfirmOrderListFragment fragment;

    ConfirmOrderTabCheckListener(ConfirmOrderListFragment confirmOrderListFragment) {
        this.fragment = confirmOrderListFragment;
    }

    // Slides the cursor under the checked tab, switches the page and scrolls the tab into view
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is used as a child index into the tab group, so when no child sits at that
        // index the whole update is skipped.
        if (this.fragment.tabRadioGroup.getChildAt(checkedId) != null) {
            // Example: moving from a tab whose left edge is 0 to one at 240 slides the cursor from
            // x 0 to x 240.
            TranslateAnimation animation = new TranslateAnimation(this.fragment.selectedIndex,
                    this.fragment.tabRadioGroup.getChildAt(checkedId).getLeft(), 0.0f, 0.0f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(100L);
            animation.setFillAfter(true);
            this.fragment.cursor.startAnimation(animation);
            this.fragment.viewPager.setCurrentItem(checkedId);
            // Updated only after the animation is built, because the animation has to start from
            // the old offset.
            this.fragment.selectedIndex = this.fragment.tabRadioGroup.getChildAt(checkedId).getLeft();
            this.fragment.horizontalScrollView.smoothScrollTo(this.fragment.tabRadioGroup.getChildAt(checkedId).getLeft(), 0);
        }
    }
}
