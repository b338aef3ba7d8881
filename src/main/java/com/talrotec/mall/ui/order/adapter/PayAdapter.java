/*
 * Lists the pay methods and marks one row as chosen by comparing each position with chooseIndex.
 * Method ids 1 and 2 get their own icons, and setChooseIndex redraws the whole list to move the
 * mark.
 */
package com.talrotec.mall.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.PayTypeModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class PayAdapter extends BaseListAdapter<PayTypeModel>
{
	/**
	 * A row position, not a method id. It starts at 0, so the first row is chosen until
	 * setChooseIndex runs. An index outside the list marks no row.
	 */
	private int chooseIndex = 0;
	
	public PayAdapter(Context context)
	{
		super(context);
	}
	
	private void bindPayType(int position, PayTypeModel payType, ViewHolder holder)
	{
		// Ids other than 1 and 2 set no icon here.
		switch(payType.getMethodId())
		{
			case 1:
				holder.iconImg.setImageResource(R.drawable.zf_18);
				break;
			case 2:
				holder.iconImg.setImageResource(R.drawable.zf_10);
				break;
			default:
				break;
		}
		holder.nameText.setText(payType.getMethodName());
		// Both branches set the choose image, so a reused row never keeps the old mark.
		if(position == chooseIndex)
		{
			holder.chooseImg.setImageResource(R.drawable.zf_20);
		}
		else
		{
			holder.chooseImg.setImageResource(R.drawable.zf_14);
		}
	}

	public int getChooseIndex()
	{
		return chooseIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.pay_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		bindPayType(position, getItem(position), (ViewHolder)convertView.getTag());
		return convertView;
	}

	public void setChooseIndex(int chooseIndex)
	{
		this.chooseIndex = chooseIndex;
		notifyDataSetChanged();
	}
	
	protected class ViewHolder
	{
		private ImageView iconImg, chooseImg;
		private TextView nameText;
		
		public ViewHolder(View view)
		{
			iconImg = (ImageView)view.findViewById(R.id.icon_img);
			nameText = (TextView)view.findViewById(R.id.name_text);
			chooseImg = (ImageView)view.findViewById(R.id.choose_img);
		}
	}
	
}
