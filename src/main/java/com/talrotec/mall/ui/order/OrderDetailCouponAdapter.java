/*
 * Adapts a list of coupons to list rows, reusing each row's view holder through the view tag. The
 * holder captures the title and description views when a row is first inflated. Filling those
 * views from a coupon is delegated to bindView.
 */
package com.talrotec.mall.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.CouponsModel;

import java.util.List;

public class OrderDetailCouponAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private List<CouponsModel> coupons;
	
	public OrderDetailCouponAdapter(Context context,
			List<CouponsModel> coupons) {
		this.context = context;
		this.coupons = coupons;
		inflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		// A null list is shown as empty, but getItem does no such check and is only reached for
		// positions below this count.
		return coupons == null ? 0 : coupons.size();
	}

	public CouponsModel getItem(int position) {
		return coupons.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.order_detail_coupon_item, null);
			holder = new ViewHolder(this, convertView);
			
			// Storing the holder in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		bindView(getItem(position), holder);
		return convertView;
	}
	
	private void bindView(CouponsModel couponsModel, ViewHolder holder) {
		
	}
	
	public static class ViewHolder {
		/**
		 * The holder keeps a reference back to its adapter alongside the row's text views.
		 */
		final OrderDetailCouponAdapter adapter;
		
		private TextView titleText;
		private TextView descText;
		
		public ViewHolder(OrderDetailCouponAdapter adapter, View convertView) {
			this.adapter = adapter;
			
			titleText = (TextView) convertView.findViewById(R.id.order_detail_coupon_title);
			descText = (TextView) convertView.findViewById(R.id.order_detail_coupon_desc);
		}
	}

}
