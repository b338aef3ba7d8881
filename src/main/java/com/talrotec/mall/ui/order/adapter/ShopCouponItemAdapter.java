/*
 * Shows a shop's coupons with name, a condition built from getFullAmount, and worth. A tap on a
 * row's status text is passed to the getCouponClickListener set through setListener. The listener
 * is read at tap time, so it may be set after binding but must be set before any tap.
 */
package com.talrotec.mall.ui.order.adapter;

import java.math.BigDecimal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.MerchantCouponItemModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class ShopCouponItemAdapter extends BaseListAdapter<MerchantCouponItemModel>
{
	/**
	 * Stays null until setListener is called, and each row's click handler calls it directly.
	 */
	private getCouponClickListener couponListener;
	
	public ShopCouponItemAdapter(Context context)
	{
		super(context);
	}

	private void bindCoupon(final MerchantCouponItemModel coupon, ViewHolder viewHolder)
	{
		viewHolder.couponNameText.setText(coupon.getName());
		// The full amount goes into the coupon_use string as text via String.valueOf.
		viewHolder.couponConditionText.setText(mContext.getString(R.string.coupon_use,
				String.valueOf(coupon.getFullAmount())));
		// The worth keeps its fraction but drops trailing zeros: 9.9 shows as 9.9, 10.0 as 10.
		viewHolder.moneyText.setText(mContext.getString(R.string.money,
				new BigDecimal(String.valueOf(coupon.getWorth())).stripTrailingZeros().toPlainString()));
		// A new click listener replaces the old one on each bind, so a reused row always reports
		// the coupon it now shows.
		viewHolder.couponStatusText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				couponListener.getCoupon(coupon);
			}
		});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_coupon_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		bindCoupon(getItem(position), (ViewHolder)convertView.getTag());
		return convertView;
	}
	
	public void setListener(getCouponClickListener listener)
	{
		this.couponListener = listener;
	}

	protected class ViewHolder
	{
		private TextView couponNameText, couponConditionText, couponStatusText, moneyText;
		
		public ViewHolder(View view)
		{
			couponNameText = (TextView)view.findViewById(R.id.coupon_name);
			couponConditionText = (TextView)view.findViewById(R.id.coupon_condition);
			couponStatusText = (TextView)view.findViewById(R.id.coupon_status);
			moneyText = (TextView)view.findViewById(R.id.money_text);
		}
	}
	
	/**
	 * The adapter passes getCoupon the model bound to the tapped row.
	 */
	public interface getCouponClickListener
	{
		public void getCoupon(MerchantCouponItemModel coupon);
	}
	
}
