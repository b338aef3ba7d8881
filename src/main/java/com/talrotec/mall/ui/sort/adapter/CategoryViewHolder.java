/*
 * Holds the check mark, name and arrow views of one category row. They are looked up once when the
 * row is inflated, so getView can restyle the row without searching the view tree again.
 */
package com.talrotec.mall.ui.sort.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrotec.mall.R;

class CategoryViewHolder {
	final CategoryAdapter adapter;
	View arrowView;
	View checkView;
	TextView nameView;

	public CategoryViewHolder(CategoryAdapter adapter, View view) {
		this.adapter = adapter;
		this.checkView = view.findViewById(R.id.ll_check);
		this.nameView = ((TextView) view.findViewById(R.id.name));
		this.arrowView = view.findViewById(R.id.iv_arrow);
	}
}
