/*
 * A list adapter for the coupons applied to an order, one row per OrderConfirmCouponModel, showing
 * its name and the amount deducted. Rows are inflated once and reused through a ViewHolder kept in
 * the view's tag.
 */
package com.talrotec.mall.ui.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.OrderConfirmCouponModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.util.AppUtils;

/**
 * 订单优惠券明细
 */
public class OrderDetailCouponAdapter extends BaseListAdapter<OrderConfirmCouponModel> {

    /**
     * 创建一个优惠券适配器的实例
     *
     * @param context
     */
    public OrderDetailCouponAdapter(Context context) {
        super(context);
    }

    protected class ViewHolder {
        private TextView nameText;
        private TextView priceText;

        public ViewHolder(View row) {
            nameText = (TextView) row.findViewById(R.id.order_coupon_name);
            priceText = (TextView) row.findViewById(R.id.order_coupon_price);
        }
    }

    private void bindView(OrderConfirmCouponModel coupon, ViewHolder holder) {
        holder.nameText.setText(coupon.getName());
        // The worth is formatted by AppUtils.moneyFormat, placed in the money string resource, and
        // prefixed with a minus sign so that it reads as a deduction.
        holder.priceText.setText("-" + mContext.getString(R.string.money, AppUtils.moneyFormat(coupon.getWorth())));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_detail_coupon_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        bindView(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }
}
