/*
 * Caches the letter-header and city-name views of one city row, so CityAdapter can rebind a
 * recycled row without searching the view tree again.
 */
package com.talrotec.mall.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrotec.mall.R;

class CityViewHolder {
    final CityAdapter adapter;

    TextView letterView;
    TextView nameView;

    public CityViewHolder(CityAdapter adapter, View view) {
        this.adapter = adapter;

        letterView = (TextView) view.findViewById(R.id.item_first_char);
        nameView = (TextView) view.findViewById(R.id.item_city_name);
    }

}
