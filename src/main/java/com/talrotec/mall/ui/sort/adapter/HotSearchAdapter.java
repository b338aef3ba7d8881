/*
 * Shows each hot-search item as a single row of text, the item's name. New rows are inflated only
 * when no recycled view is offered, and a HotSearchViewHolder stored in the view's tag keeps the
 * name view for reuse.
 */
package com.talrotec.mall.ui.sort.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrotec.mall.R;
import com.talrotec.mall.model.SearchHotItemModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class HotSearchAdapter extends BaseListAdapter<SearchHotItemModel> {
	public HotSearchAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotSearchViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(
					R.layout.item_search_hot, null);

			viewHolder = new HotSearchViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HotSearchViewHolder) convertView.getTag();
		}

		// The text is set on every call, including for recycled views, so a reused row never keeps
		// the previous item's name.
		viewHolder.nameView.setText(getItem(position).getName());
		return convertView;
	}
}
