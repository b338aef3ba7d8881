/*
 * Caches the name TextView of one filter row for reuse across binds.
 */
package com.talrotec.mall.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrotec.mall.R;

class ShopFilterViewHolder {
    final ShopFilterAdapter adapter;

    TextView nameView;

    public ShopFilterViewHolder(ShopFilterAdapter shopFilterAdapter, View itemView) {
        adapter = shopFilterAdapter;
        nameView = (TextView) itemView.findViewById(R.id.item_name);
    }
}
