/*
 * Reacts to a tap in SortFragment's filter grid by marking that second-level category chosen. It
 * then reloads shops from page 0 and keeps the current first-level category.
 */
package com.talrotec.mall.ui.sort;

import android.view.View;
import android.widget.AdapterView;

class SortFilterItemClickListener implements AdapterView.OnItemClickListener {
    final SortFragment fragment;

    SortFilterItemClickListener(SortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.filterAdapter.setChooseIndex(position);
        fragment.pageNo = 0;
        fragment.loadShops();
    }
}
