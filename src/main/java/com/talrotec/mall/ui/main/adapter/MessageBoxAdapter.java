/*
 * Binds message-centre entries to recycled rows showing an icon loaded from a URL, an unread
 * badge, a title and content.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.MessageBoxModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

/**
 * 消息中心Adapter
 */
public class MessageBoxAdapter extends BaseListAdapter<MessageBoxModel> {

	public MessageBoxAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no view to recycle, and its holder is kept as
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.message_box_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		MessageBoxModel model = getItem(position);
		bindView(model, (ViewHolder) convertView.getTag());
		return convertView;
	}

	/**
	 * The model is used without a null check, so every item in the list must be non-null.
	 */
	private void bindView(MessageBoxModel model, ViewHolder holder) {
		// 图标
		ImageLoadManager.getInstance().loadImage(holder.iconImage,
				model.getIconUrl(), 0);

		// 未读数量
		if (model.getUnreadCount() > 0) {
			holder.unreadText.setVisibility(View.VISIBLE);
			holder.unreadText.setText(String.valueOf(model.getUnreadCount()));
		} else {
			holder.unreadText.setVisibility(View.GONE);
		}

		holder.titleText.setText(model.getTitle());
		holder.contentText.setText(model.getContent());
	}

	/**
	 * Caches the row's child views so that recycled rows skip the lookups.
	 */
	protected class ViewHolder {
		private ImageView iconImage;
		private TextView unreadText;
		private TextView titleText;
		private TextView contentText;

		public ViewHolder(View view) {
			iconImage = (ImageView) view.findViewById(R.id.icon_img);
			unreadText = (TextView) view.findViewById(R.id.msg_num_text);
			titleText = (TextView) view.findViewById(R.id.title_text);
			contentText = (TextView) view.findViewById(R.id.content_text);
		}
	}
}
