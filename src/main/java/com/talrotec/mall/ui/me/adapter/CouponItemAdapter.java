/*
 * Binds coupons to list rows. The background and status icon depend on the adapter-wide mode set
 * through setType, on the coupon's getType and on its getCouponType. getView inflates a row only
 * when none is recycled, keeps a ViewHolder in the view's tag and calls bindCoupon. bindCoupon
 * first applies the look for the current mode, then fills the name, spending condition, price and
 * validity period the same way in every mode. A setType call affects only rows bound after it.
 */
package com.talrotec.mall.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.CouponModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponItemAdapter extends BaseListAdapter<CouponModel> {
    /**
     * List mode. Values 1 and 2 use the ysy background for every coupon; any other value,
     * including the default 0, chooses the background per coupon.
     */
    private int type;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public CouponItemAdapter(Context context) {
        super(context);
    }

    private void bindCoupon(CouponModel coupon, ViewHolder holder) {
        // Mode 1 also makes usedImage visible; apart from that, its icon choices match mode 2.
        if (type == 1) {
            holder.usedImage.setVisibility(View.VISIBLE);
            holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.ysy));
            // A coupon with getType 1 hides the merchant name and gets xr, hhdq or hxrq for
            // couponType 1, 2 or anything else. Other getType values show the merchant name and
            // get xr for couponType 1 and hdhq otherwise.
            if(coupon.getType() == 1){
            	holder.merchantName.setVisibility(View.INVISIBLE);
            	if(coupon.getCouponType() == 1){
            		holder.couponStatus.setImageResource(R.drawable.xr);
            	}else if(coupon.getCouponType() == 2){
            		holder.couponStatus.setImageResource(R.drawable.hhdq);
            	}else{
            		holder.couponStatus.setImageResource(R.drawable.hxrq);
            	}
            }else{
            	holder.merchantName.setVisibility(View.VISIBLE);
            	holder.merchantName.setText(coupon.getMerchantName());
            	if(coupon.getCouponType() == 1){
            		holder.couponStatus.setImageResource(R.drawable.xr);
            	}else{
            		holder.couponStatus.setImageResource(R.drawable.hdhq);
            	}
            }
            
        } else  if (type == 2) {
            holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.ysy));
            if(coupon.getType() == 1){
            	holder.merchantName.setVisibility(View.INVISIBLE);
            	if(coupon.getCouponType() == 1){
            		holder.couponStatus.setImageResource(R.drawable.xr);
            	}else if(coupon.getCouponType() == 2){
            		holder.couponStatus.setImageResource(R.drawable.hhdq);
            	}else{
            		holder.couponStatus.setImageResource(R.drawable.hxrq);
            	}
            }else{
            	holder.merchantName.setVisibility(View.VISIBLE);
            	holder.merchantName.setText(coupon.getMerchantName());
            	if(coupon.getCouponType() == 1){
            		holder.couponStatus.setImageResource(R.drawable.xr);
            	}else{
            		holder.couponStatus.setImageResource(R.drawable.hdhq);
            	}
            }

        } else {
            // In the default mode, getType 1 gets the yh background and getType 2 gets dhqb.
            // couponType 1 shows xr in both cases. Otherwise getType 1 uses hdq for couponType 2
            // and status for the rest, while getType 2 uses dhq. Only getType values 1 and 2 set
            // the background, icon and merchant name here.
            if(coupon.getType() == 1){
            	holder.merchantName.setVisibility(View.INVISIBLE);
            	if(coupon.getCouponType() == 1){ 	
            		holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.yh));
            		holder.couponStatus.setImageResource(R.drawable.xr);
            	}else if(coupon.getCouponType() == 2){
            		holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.yh));
            		holder.couponStatus.setImageResource(R.drawable.hdq);
            	}else{
            		holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.yh));
            		holder.couponStatus.setImageResource(R.drawable.status);
            	}
            }
            if(coupon.getType() == 2){
            	holder.merchantName.setVisibility(View.VISIBLE);
            	holder.merchantName.setText(coupon.getMerchantName());
            	holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.dhqb));
            	if(coupon.getCouponType() == 1){
            		holder.couponStatus.setImageResource(R.drawable.xr);
            	}else{
            		holder.couponStatus.setImageResource(R.drawable.dhq);
            	}
            }
        }
        holder.couponName.setText(coupon.getName());
        // The condition text formats fullAmount into the coupon_use string, and the price is the
        // worth prefixed with the ￥ sign.
        holder.couponCondition.setText(mContext.getString(R.string.coupon_use, 
                String.valueOf(coupon.getFullAmount())));
        holder.couponPrice.setText("￥" + String.valueOf(coupon.getWorth()));
        // The validity period is two epoch-millisecond times, each formatted as yyyy.MM.dd and
        // placed into the valid_time string with the start first.
        holder.usedDate.setText(mContext.getString(R.string.valid_time, 
                dateFormat.format(new Date(coupon.getUseBeginTime())), 
                dateFormat.format(new Date(coupon.getUseEndTime()))));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.coupon_fragment_listview_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The tag holds the holder for both new and recycled rows.
        holder = (ViewHolder) convertView.getTag();
        bindCoupon(getItem(position), holder);
        return convertView;
    }

    protected class ViewHolder {
        private TextView couponName;
        private TextView couponCondition;
        private TextView couponPrice;
        private TextView usedDate;
        private ImageView usedImage;
        private ImageView couponStatus;
        private LinearLayout layout;
        private TextView merchantName;

        public ViewHolder(View convertView) {
            couponName = (TextView) convertView.findViewById(R.id.coupon_name_text);
            couponCondition = (TextView) convertView.findViewById(R.id.coupon_condition_text);
            couponPrice = (TextView) convertView.findViewById(R.id.coupon_price_text);
            usedDate = (TextView) convertView.findViewById(R.id.coupon_used_date_text);
            usedImage = (ImageView) convertView.findViewById(R.id.coupon_used_img);
            couponStatus = (ImageView) convertView.findViewById(R.id.coupon_status);
            layout = (LinearLayout) convertView.findViewById(R.id.layout);
            merchantName = (TextView) convertView.findViewById(R.id.merchant_name);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

}
