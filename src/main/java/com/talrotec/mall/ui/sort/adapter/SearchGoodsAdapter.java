/*
 * Renders goods search results, with price, stock, name, merchant, description and an image for
 * each row. Rows are recycled through a SearchGoodsViewHolder stored in the view's tag, and
 * bindView fills every field for the item at the given position.
 */
package com.talrotec.mall.ui.sort.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.SearchResultItemModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class SearchGoodsAdapter extends BaseListAdapter<SearchResultItemModel> {

	public SearchGoodsAdapter(Context context) {
		super(context);
	}

	private void bindView(SearchResultItemModel model,
			SearchGoodsViewHolder viewHolder) {
		viewHolder.priceView.setText(model.getPrice());
		viewHolder.stockView.setText(model.getStock());
		viewHolder.nameView.setText(model.getName());
		viewHolder.merchantNameView.setText(model.getMerchantName());
		viewHolder.descView.setText(model.getDesc());
		// When an image URL exists, a thumbnail query asking for a 200x200 version is appended to
		// it. The default background is passed in as the placeholder.
		if (!TextUtils.isEmpty(model.getImg())) {
			ImageLoadManager.getInstance().loadImage(viewHolder.imageView,
					model.getImg() + "?imageMogr2/thumbnail/200x200",
					R.drawable.default_bg);
		} else {
			// With no image URL, the default image is set explicitly, because a recycled ImageView
			// may still show the picture of an earlier item.
			viewHolder.imageView.setImageResource(R.drawable.default_bg);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchGoodsViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(
					R.layout.item_search_goods, null);

			viewHolder = new SearchGoodsViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchGoodsViewHolder) convertView.getTag();
		}

		bindView(getItem(position), viewHolder);
		return convertView;
	}
}
