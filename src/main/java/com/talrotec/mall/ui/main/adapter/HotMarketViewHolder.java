/*
 * Caches the icon and category-label views of a hot-market row.
 */
package com.talrotec.mall.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;

class HotMarketViewHolder {
    final HotMarketAdapter adapter;

    ImageView imageView;
    TextView categoryView;

    public HotMarketViewHolder(HotMarketAdapter adapter, View itemView) {
        this.adapter = adapter;

        imageView = (ImageView) itemView.findViewById(R.id.item_icon);
        categoryView = (TextView) itemView.findViewById(R.id.item_shop_category);
    }

}
