/*
 * Shows search results using BusinessItemLayout as the row view itself, with no separate inflation
 * or holder. The divider line is hidden once, when the layout is created. Each bind then passes
 * the result item to initSearchData.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talrotec.mall.model.SearchResultItemModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.ui.main.view.BusinessItemLayout;

public class SearchShopAdapter extends BaseListAdapter<SearchResultItemModel> {

    public SearchShopAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusinessItemLayout layout = null;
        if (convertView == null) {
            layout = new BusinessItemLayout(mContext);
            layout.hideLine();
        } else {
            // Recycled views are cast directly, so this list must only receive views created by
            // this adapter.
            layout = (BusinessItemLayout) convertView;
        }

        layout.initSearchData(getItem(position));
        return layout;
    }

}
