/*
 * Caches the indicator, name and divider views of a sort row. ShopSortAdapter toggles their
 * visibility and colour to mark the selected option.
 */
package com.talrotec.mall.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrotec.mall.R;

class ShopSortViewHolder {
    final ShopSortAdapter adapter;

    View indicatorView;
    TextView nameView;
    View dividerView;

    public ShopSortViewHolder(ShopSortAdapter adapter, View view) {
        this.adapter = adapter;

        indicatorView = view.findViewById(R.id.item_shop_sort_indicator_view);
        nameView = (TextView) view.findViewById(R.id.item_name);
        dividerView = view.findViewById(R.id.item_shop_sort_divider);
    }
}
