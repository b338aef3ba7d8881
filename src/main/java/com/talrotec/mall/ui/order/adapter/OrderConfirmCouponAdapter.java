/*
 * A list adapter for the coupons offered on the order confirmation screen; each row shows the
 * coupon's name, its worth and a selected mark. Tapping a row flips that coupon's own isSelected
 * flag, redraws the list, and reports the new state with the coupon's worth to the ChangeData
 * listener. Other coupons are left unchanged, so any number can be selected at once.
 */
package com.talrotec.mall.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.OrderConfirmCouponModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

import java.math.BigDecimal;

/**
 *确认订单中所有优惠券
 */
public class OrderConfirmCouponAdapter extends BaseListAdapter<OrderConfirmCouponModel> {
   /**
    * Must be set through setListener before any row is tapped, because it is called on every tap.
    */
   ChangeData changeListener;
    /**
     * @param context
     */
    public OrderConfirmCouponAdapter(Context context) {
        super(context);
    }

    protected class ViewHolder {
        private TextView nameText;
        private TextView conditionText;
        private ImageView selectorImg;
        /**
         * @param row
         */
        public ViewHolder(View row) {
            nameText = (TextView) row.findViewById(R.id.order_confirm_coupon_name);
            conditionText = (TextView) row.findViewById(R.id.order_confirm_coupon_condition);
            selectorImg = (ImageView) row.findViewById(R.id.coupon_selector);
        }
    }

    /**
     * 绑定视图中需要显示的数据
     *
     * @param holder
     */
    private void bindView(final OrderConfirmCouponModel coupon, final ViewHolder holder, final View view) {
        holder.nameText.setText(coupon.getName());
        // Trailing zeros are dropped from the worth: 10.0 becomes 1E+1 after stripping and
        // toPlainString prints 10, while 5.5 stays 5.5.
        holder.conditionText.setText("¥"+new BigDecimal(String.valueOf(coupon.getWorth())).stripTrailingZeros().toPlainString());
        if (coupon.isSelected()) {
            holder.selectorImg.setImageResource(R.drawable.xz);
        } else {
            holder.selectorImg.setImageResource(R.drawable.wxz);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coupon.setIsSelected(!coupon.isSelected());
                notifyDataSetChanged();
                // The flag is read after the toggle, so true means the coupon is now selected and
                // false means it was just deselected, each with the same worth.
                changeListener.refresh(coupon.isSelected(),coupon.getWorth());
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_order_confirm_item3, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // 获取条目对应的元素
        OrderConfirmCouponModel coupon = getItem(position);
        // 绑定相关的数据和数据
        bindView(coupon, (ViewHolder) convertView.getTag(),convertView);
        return convertView;
    }

    public interface ChangeData{
        void refresh(boolean isSelected,double money);
    }
    public void setListener(ChangeData data){
        changeListener = data;
    }
}
