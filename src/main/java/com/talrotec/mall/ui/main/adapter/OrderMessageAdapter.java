/*
 * Binds order messages to recycled rows showing a title and content. The row background marks
 * whether the message has been read.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.SystemMessageModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

/**
 * 订单消息列表Adapter
 */
public class OrderMessageAdapter extends BaseListAdapter<SystemMessageModel> {

	public OrderMessageAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no view to recycle, and its holder is kept as
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.order_msg_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		SystemMessageModel model = getItem(position);
		bindView(model, (ViewHolder) convertView.getTag());
		return convertView;
	}

	private void bindView(SystemMessageModel model, ViewHolder holder) {
		holder.titleText.setText(model.getTitle());
		holder.contentText.setText(model.getContent());

		// 0 表示未读
		if (model.getIsRead() == 0) {
			holder.msgLayout.setBackgroundResource(R.drawable.unread_msg_bg);
		} else {
			holder.msgLayout.setBackgroundResource(R.drawable.white_corner_bg);
		}
	}

	/**
	 * Caches the row's child views so that recycled rows skip the lookups.
	 */
	protected class ViewHolder {
		private LinearLayout msgLayout;
		private TextView titleText;
		private TextView contentText;

		public ViewHolder(View view) {
			msgLayout = (LinearLayout) view.findViewById(R.id.msg_layout);
			titleText = (TextView) view.findViewById(R.id.title_text);
			contentText = (TextView) view.findViewById(R.id.content_text);
		}
	}
}
