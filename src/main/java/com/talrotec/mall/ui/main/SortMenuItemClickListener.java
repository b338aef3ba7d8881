/*
 * Handles a tap on a first-level sort menu. It marks the menu as chosen, toggles the filter panel
 * only when it is visible, and resets the filter title. It then shows the menu's second-level
 * filters and requests goods for the whole menu.
 */
package com.talrotec.mall.ui.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talrotec.mall.R;
import com.talrotec.mall.model.ShopSortModel;

/**
 * 点击左侧某个菜单的回调
 */
class SortMenuItemClickListener implements OnItemClickListener {

    /**
     * 用于操作的对象
     */
    final GoodsFragment fragment;

    SortMenuItemClickListener(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        fragment.sortAdapter.setChooseIndex(position);
        if (fragment.filterPanel.getVisibility() == View.VISIBLE) {
            fragment.toggleFilterPanel();
        }
        fragment.filterTitle.setText(R.string.hint_popular_recommendation);
        fragment.showFilters(((ShopSortModel) fragment.sortAdapter
                .getItem(position)).getSecondMerchantMenuList());
        
        fragment.refreshing = true;
        fragment.firstMenuId = ((ShopSortModel) fragment.sortAdapter
                .getItem(position)).getId();
        // Reset to -1 so a filter chosen under the previous menu is not carried into this request.
        fragment.secondMenuId = -1L;
        // Refreshing and both menu ids are set first, so they are in place when the request runs.
        fragment.requestGoods();
    }

}
