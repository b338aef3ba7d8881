/*
 * Binds invite records to invite_record_item rows and keeps each row's ViewHolder in the view's
 * tag, so recycled rows skip the view lookups.
 */
package com.talrotec.mall.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.InviteRecordModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.util.AppUtils;

public class InviteRecordAdapter extends BaseListAdapter<InviteRecordModel> {

	public InviteRecordAdapter(Context context) {
		super(context);
	}
	
	/**
	 * The bonus goes through the invite_bonus format string, operTime is formatted as yyyy-MM-dd
	 * by AppUtils.formatTime, and objId fills the invite_mobile_text view.
	 */
	private void bindRecord(InviteRecordModel record,ViewHolder holder){
		holder.bonusText.setText(mContext.getString(R.string.invite_bonus,record.getChangeBonus()));
		holder.timeText.setText(AppUtils.formatTime("yyyy-MM-dd", record.getOperTime()));
		holder.mobileText.setText(record.getObjId());
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			// Uses the inflater inherited from BaseListAdapter. The tag read after this branch
			// serves both new and recycled rows.
			convertView = inflater.inflate(R.layout.invite_record_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		holder = (ViewHolder) convertView.getTag();
		bindRecord(getItem(position), holder);
		return convertView;
	}

	protected class ViewHolder{
		private TextView bonusText;
		private TextView timeText;
		private TextView mobileText;
		
		public ViewHolder(View convertView){
			bonusText = (TextView) convertView.findViewById(R.id.fictitious_money_text);
			timeText = (TextView) convertView.findViewById(R.id.time_text);
			mobileText = (TextView) convertView.findViewById(R.id.invite_mobile_text);
		}
	}
}
