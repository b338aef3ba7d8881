/*
 * Scrolls the city list to the section for a letter touched on the side bar.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.ui.main.view.SideBarView.OnTouchingLetterChangedListener;

/**
 * 城市首字母点击时的回调
 */
class CityLetterTouchListener implements OnTouchingLetterChangedListener {

    /**
     * 用于操作的对象
     */
    final ChooseCityActivity activity;

    CityLetterTouchListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = activity.adapter.getPositionForSection(letter
                .charAt(0));
        // -1 means no section starts with that letter; otherwise the row after the section is
        // selected, so a section at 4 selects row 5.
        if (position != -1) {
            activity.listView.setSelection(position + 1);
        }

    }

}
