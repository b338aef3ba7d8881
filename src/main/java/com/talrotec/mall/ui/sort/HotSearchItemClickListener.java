/*
 * Turns a tap on a hot-search grid cell into a search: the cell's name becomes the search key and
 * its type picks the result tab.
 */
package com.talrotec.mall.ui.sort;

import android.view.View;
import android.widget.AdapterView;

import com.talrotec.mall.model.SearchHotItemModel;
import com.talrotec.mall.util.StringUtil;

class HotSearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchRecommendActivity activity;

    HotSearchItemClickListener(SearchRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type "merchant" maps to 1, the shop tab, and any other type maps to 0, the product tab.
        // These are the search_type values that SearchActivity reads.
        int type = StringUtil.equals(((SearchHotItemModel) activity.hotSearchAdapter.getItem(position)).getType(), "merchant")
                ? 1 : 0;
        activity.openSearch(type, ((SearchHotItemModel) activity.hotSearchAdapter.getItem(position)).getName());
    }
}
