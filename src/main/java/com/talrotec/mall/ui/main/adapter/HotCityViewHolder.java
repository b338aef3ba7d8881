/*
 * Keeps a reference to the name TextView of a hot-city row, so that it is found once per inflated
 * row.
 */
package com.talrotec.mall.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrotec.mall.R;

class HotCityViewHolder {
    final HotCityAdapter adapter;

    TextView nameView;

    public HotCityViewHolder(HotCityAdapter adapter, View itemView) {
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.item_name);
    }
}
