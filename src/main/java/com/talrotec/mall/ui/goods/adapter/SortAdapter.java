/*
 * Shows sort options as a list in which the row at chooseIndex gets a white background and every
 * other row the bg colour. setChooseIndex moves that highlight and redraws the list.
 */
package com.talrotec.mall.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.SortModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class SortAdapter extends BaseListAdapter<SortModel> {
	
	/**
	 * Starts at 0, so the first row is highlighted until setChooseIndex is called; an index
	 * outside the item range highlights no row.
	 */
	private int chooseIndex = 0;
	
	public SortAdapter(Context context) {
		super(context);
	}
	
	private void bindItem(SortModel sortModel, SortViewHolder viewHolder) {
		viewHolder.nameText.setText(sortModel.getName());
	}

	public int getChooseIndex() {
		return chooseIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SortViewHolder viewHolder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.sort_menu_item, null);
			viewHolder = new SortViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SortViewHolder) convertView.getTag();
		}
		// Both branches set a colour because a recycled view keeps its old background; without the
		// else, a reused row could stay white.
		if(position == chooseIndex) {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		} else {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.bg));
		}
		bindItem(getItem(position), viewHolder);
		return convertView;
	}

	public void setChooseIndex(int chooseIndex) {
		this.chooseIndex = chooseIndex;
		notifyDataSetChanged();
	}
	
	private class SortViewHolder {
		private TextView nameText;
		
		public SortViewHolder(View view) {
			nameText = (TextView) view.findViewById(R.id.name_text);
		}
		
	}

}
