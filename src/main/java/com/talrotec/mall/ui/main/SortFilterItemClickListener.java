/*
 * Applies a tapped second-level sort filter. It shows the filter's name as the filter title,
 * toggles the filter panel, and requests goods using the item's parent id and its own id as the
 * two menu ids.
 */
package com.talrotec.mall.ui.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talrotec.mall.model.ShopSortFilterModel;

/**
 * 点击某个菜单里的右侧列表的回调
 */
class SortFilterItemClickListener implements OnItemClickListener {

    /**
     * 用于操作的对象
     */
    final GoodsFragment fragment;

    SortFilterItemClickListener(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        fragment.filterTitle.setText(
            ((ShopSortFilterModel) fragment.filterAdapter.getItem(position)).getName()
            );
        fragment.toggleFilterPanel();
        // The refreshing flag and both menu ids are all set before requestGoods is called.
        fragment.refreshing = true;

        // The parent id becomes the first menu id, so the filter and its first-level menu are sent
        // together.
        fragment.firstMenuId = ((ShopSortFilterModel) fragment.filterAdapter.getItem(position)).getParentId();

        fragment.secondMenuId = ((ShopSortFilterModel) fragment.filterAdapter.getItem(position)).getId();

        fragment.requestGoods();
    }

}
