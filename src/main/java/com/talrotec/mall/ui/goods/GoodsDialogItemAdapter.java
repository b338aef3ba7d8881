/*
 * List adapter over strings that shows each one as a label and marks one row as chosen.
 * chooseIndex starts at 0, so the first row is highlighted until setChooseIndex picks another
 * index and redraws the list.
 */
package com.talrotec.mall.ui.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class GoodsDialogItemAdapter extends BaseListAdapter<String> {
	
	/**
	 * Position of the highlighted row. It is not range-checked, so a value outside the list
	 * highlights no row.
	 */
	private int chooseIndex = 0;

	/**
	 * Holds the row's label, looked up by the merchant_name id in the item layout.
	 */
	static class ViewHolder{
		final GoodsDialogItemAdapter adapter;
		/** 属性, 参数名 */
		TextView label;
		
		public ViewHolder(GoodsDialogItemAdapter adapter, View convertView){
			this.adapter = adapter;
			label = (TextView) convertView.findViewById(R.id.merchant_name);
		}
	}

	public GoodsDialogItemAdapter(Context context) {
		super(context);
	}
	
	private void bindItem(String item, ViewHolder holder){
		holder.label.setText(item);
	}
	
	public int getChooseIndex(){
		return this.chooseIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_pop_merchant_counterpart_item, null);
			holder =  new ViewHolder(this, convertView);
			// The tag gets a second holder built the same way; both wrap the same label view, so
			// binding through either one updates this row.
			convertView.setTag(new ViewHolder(this, convertView));
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The background is set on every call because recycled rows keep their previous one:
		// border_crimson for the chosen row, border_down_gray for the others.
		if(chooseIndex == position) {
			convertView.setBackgroundResource(R.drawable.border_crimson);
		}else {
			convertView.setBackgroundResource(R.drawable.border_down_gray);
		}
		bindItem(getItem(position), holder);
		return convertView;
	}

	public void setChooseIndex(int index) {
		this.chooseIndex = index;
		// notifyDataSetChanged redraws the rows so the highlight moves from the old index to the
		// new one.
		notifyDataSetChanged();
		
	}

}
