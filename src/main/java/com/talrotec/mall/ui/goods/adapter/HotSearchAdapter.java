/*
 * Fills each row of a list with the name of one hot-search item. It inflates the row layout only
 * when no view is recycled and keeps the row's text view in a holder stored as the view's tag.
 */
package com.talrotec.mall.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
		// A null convertView means no row is being recycled, so the layout is inflated and a new
		// holder attached; otherwise the holder from the earlier inflation is reused.
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.hot_search_item, null);
			viewHolder = new HotSearchViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HotSearchViewHolder) convertView.getTag();
		}

        SearchHotItemModel hotSearchItem = getItem(position);
		viewHolder.nameText.setText(hotSearchItem.getName());
		return convertView;
	}
	
	private class HotSearchViewHolder {
		private TextView nameText;
		
		public HotSearchViewHolder(View view) {
			nameText = (TextView) view.findViewById(R.id.name_text);
		}
		
	}


}
