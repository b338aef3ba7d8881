/*
 * Shows coupons with their worth, the minimum order amount and a name. It reports taps to a
 * caller-supplied listener. Each bind attaches a fresh CouponClickListener carrying that row's
 * model, and the listener reads back the adapter's listener field when the row is tapped.
 * setListener should therefore be called before the user can tap a row.
 */
package com.talrotec.mall.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.CouponModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

public class CouponAdapter extends BaseListAdapter<CouponModel> {
    /**
     * Package-visible so that CouponClickListener can reach it when a row is clicked.
     */
    GetCouponClickListener listener;

    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.layout_item_coupon, null);
            convertView.setTag(new ViewHolder(this, convertView));
        }
        // The row view itself is passed on so that the click handler is attached to the whole row.
        bindView(getItem(position), (ViewHolder) convertView.getTag(), convertView);

        return convertView;
    }

    private void bindView(final CouponModel model, ViewHolder holder, View convertView) {
        holder.worthView.setText(String.valueOf(model.getWorth()));
        // The full-amount value is turned into a string and placed into the format resource.
        holder.conditionView.setText(mContext.getString(R.string.full_amount_format, String.valueOf(model.getFullAmount())));
        holder.nameView.setText(model.getName());
        // A recycled row would otherwise keep the previous coupon's listener. Replacing it on
        // every bind keeps taps matched to the coupon now shown.
        convertView.setOnClickListener(new CouponClickListener(this, model));
    }

    public void setListener(GetCouponClickListener listener){
        this.listener = listener;
    }

    public interface GetCouponClickListener {
        public void getCoupon(CouponModel model);
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    public static class ViewHolder {
        final CouponAdapter adapter;

        TextView worthView;
        TextView conditionView;
        TextView nameView;
        private Button receiveButton;

        public ViewHolder(CouponAdapter couponAdapter, View convertView) {
            this.adapter = couponAdapter;
            worthView = (TextView)convertView.findViewById(R.id.coupon_worth);
            conditionView = (TextView)convertView.findViewById(R.id.coupon_condition);
            nameView = (TextView)convertView.findViewById(R.id.item_name);
            receiveButton = (Button) convertView.findViewById(R.id.btn_get_coupon);
        }
    }
}
