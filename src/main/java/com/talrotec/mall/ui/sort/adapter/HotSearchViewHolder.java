/*
 * Keeps the name TextView of one hot-search row, looked up once at inflation.
 */
package com.talrotec.mall.ui.sort.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrotec.mall.R;

class HotSearchViewHolder {
	final HotSearchAdapter adapter;
	TextView nameView;

	public HotSearchViewHolder(HotSearchAdapter adapter, View view) {
		this.adapter = adapter;
		this.nameView = (TextView) view.findViewById(R.id.name);
	}
}
