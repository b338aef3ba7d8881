/*
 * Switches the main activity to the tapped hot category and logs an analytics event.
 */
package com.talrotec.mall.ui.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talrotec.mall.model.BusinessCategoryModel;
import com.talrotec.mall.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 热门类目里每一项的点击回调
 */
class HotCategoryItemClickListener implements OnItemClickListener {

    /**
     * 用于操作的对象
     */
    final MainFragment fragment;

    HotCategoryItemClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment's activity is cast to MainActivity, so a different host throws
     * ClassCastException. The category id comes from the hot market adapter at the tapped
     * position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ((MainActivity) fragment.getActivity())
                .chooseCategory(((BusinessCategoryModel) fragment.hotMarketAdapter
                        .getItem(position)).getId());
        MobclickAgent.onEvent(fragment.getActivity(), "HotMarket_homepage");

    }

}
