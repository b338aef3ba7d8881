/*
 * Reacts to a tap in SortFragment's category list. It marks that row chosen, replaces the filter
 * grid with the row's second-level categories and reloads shops from the first page.
 */
package com.talrotec.mall.ui.sort;

import android.view.View;
import android.widget.AdapterView;

import com.talrotec.mall.model.CategoryModel;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final SortFragment fragment;

    CategoryItemClickListener(SortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.categoryAdapter.setChooseIndex(position);
        fragment.showFilters(((CategoryModel) fragment.categoryAdapter.getItem(position)).getSecondBusinessCategoryList());
        // Resetting to page 0 makes the reply replace the shop list instead of appending to it.
        fragment.pageNo = 0;
        fragment.loadShops();
    }
}
