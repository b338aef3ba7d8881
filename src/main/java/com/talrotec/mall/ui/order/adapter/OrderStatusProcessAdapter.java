/*
 * Shows an order's status history as a vertical timeline. The row at position 0 gets
 * current_status_icon, red text and a hidden top line. Every other row gets the normal icon,
 * sub_content color and a visible top line. Each row's label comes from its status code, plus the
 * pay type for code 40, and its time is formatted from the entry's operTime.
 */
package com.talrotec.mall.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.OrderStatusProcessModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class OrderStatusProcessAdapter extends BaseListAdapter<OrderStatusProcessModel>
{
	/**
	 * Created once and reused for every row, with the pattern yyyy-MM-dd HH:mm in the default
	 * locale and time zone.
	 */
	private SimpleDateFormat dateFormat;
	
	public OrderStatusProcessAdapter(Context context)
	{
		super(context);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	}

	private void updateItemView(int position, ViewHolder viewHolder)
	{
		// Both branches set all four styled properties, so a recycled view that moves to or from
		// position 0 is fully restyled.
		if(position == 0)
		{
			viewHolder.topLine.setVisibility(View.INVISIBLE);
			viewHolder.statusPointImg.setImageResource(R.drawable.current_status_icon);
			viewHolder.statusText.setTextColor(mContext.getResources().getColor(R.color.red));
			viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.red));
		}
		else
		{
			viewHolder.topLine.setVisibility(View.VISIBLE);
			viewHolder.statusPointImg.setImageResource(R.drawable.status_nor_icon);
			viewHolder.statusText.setTextColor(mContext.getResources().getColor(R.color.sub_content));
			viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.sub_content));
		}
		OrderStatusProcessModel item = getItem(position);
		updateStatusText(item, viewHolder);
	}
	
	private void updateStatusText(OrderStatusProcessModel item, ViewHolder viewHolder)
	{
		switch(item.getStatus())
		{
			case 30:
                viewHolder.statusText.setText("\u8ba2\u5355\u5df2\u521b\u5efa");
				break;
			case 40:
				// Code 40 shows the paid text only for pay type 1; other pay types get the same
				// text as code 30.
				if(item.getPayType() == 1)
				{
					viewHolder.statusText.setText("\u5df2\u4ed8\u6b3e");
				}
				else
				{
					viewHolder.statusText.setText("\u8ba2\u5355\u5df2\u521b\u5efa");
				}
				break;
			case 50:
				viewHolder.statusText.setText("\u5df2\u53d1\u8d27");
				break;
			case 60:
				viewHolder.statusText.setText("\u5df2\u9001\u8fbe");
				break;
			case 70:
				viewHolder.statusText.setText("\u5df2\u53d6\u6d88");
				break;
			case 80:
				viewHolder.statusText.setText("\u5df2\u9000\u8d27");
				break;
			default:
				// Unknown codes clear the label so a recycled row does not keep an old one.
				viewHolder.statusText.setText("");
				break;
		}
		// operTime is taken as milliseconds since the epoch, as the Date constructor expects. For
		// example, 0 formats as 1970-01-01 00:00 when the default zone is UTC.
		viewHolder.timeText.setText(dateFormat.format(new Date(item.getOperTime())));
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.order_status_track_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		updateItemView(position, (ViewHolder)convertView.getTag());
		return convertView;
	}
	
	protected class ViewHolder
	{
		private View topLine;
		private ImageView statusPointImg;
		private TextView statusText;
		private TextView timeText;
		
		public ViewHolder(View view)
		{
			topLine = view.findViewById(R.id.top_line);
			statusPointImg = (ImageView)view.findViewById(R.id.status_point_img);
			statusText = (TextView)view.findViewById(R.id.status_text);
			timeText = (TextView)view.findViewById(R.id.time_text);
		}
	}

}
