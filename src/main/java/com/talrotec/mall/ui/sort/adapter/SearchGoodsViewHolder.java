/*
 * Caches the image view and the five text views of one goods row. They are looked up once by id
 * when the row is inflated, so rebinding does not repeat findViewById.
 */
package com.talrotec.mall.ui.sort.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;

class SearchGoodsViewHolder {
	final SearchGoodsAdapter adapter;
	ImageView imageView;
	TextView priceView;
	TextView stockView;
	TextView nameView;
	TextView merchantNameView;
	TextView descView;

	public SearchGoodsViewHolder(SearchGoodsAdapter adapter, View view) {
		this.adapter = adapter;
		this.imageView = ((ImageView) view.findViewById(R.id.iv_goods));
		this.priceView = ((TextView) view.findViewById(R.id.tv_price));
		this.stockView = ((TextView) view.findViewById(R.id.tv_stock));
		this.nameView = ((TextView) view.findViewById(R.id.name));
		this.merchantNameView = ((TextView) view.findViewById(R.id.tv_shop_name));
		this.descView = ((TextView) view.findViewById(R.id.tv_desc));
	}
}
