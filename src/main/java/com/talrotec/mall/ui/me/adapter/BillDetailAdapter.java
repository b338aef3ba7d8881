/*
 * Binds each OrderModel in a bill list to a recycled bill_item row. getView inflates a row only
 * when none is offered, caches its text views in a ViewHolder kept as the row's tag, and then
 * calls bindItem to fill them on every call. The settle type is held once for the whole adapter
 * and picks the status label for all rows, so it has to be set before rows are drawn to show up in
 * them.
 */
package com.talrotec.mall.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.OrderModel;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BillDetailAdapter extends BaseListAdapter<OrderModel> {
    /**
     * A value of 0 selects the order_need_money label and any other value selects order_all_money;
     * it stays 0 until setSettleType is called.
     */
    private int settleType; // 账单结算类型

    /**
     * One formatter is shared by every row, and createTime is read as epoch milliseconds and shown
     * as year.month.day text.
     */
    private SimpleDateFormat dateFormat;

    public BillDetailAdapter(Context context){
        super(context);

        this.dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    }

    public void setSettleType(int settleType) {
        // Only stores the value and does not refresh the list, so rows already drawn keep their
        // old label until they are bound again.
        this.settleType = settleType;
    }

    private void bindItem(OrderModel model, ViewHolder holder){
        holder.orderNoText.setText(String.valueOf(model.getOrderNo()));
        holder.createTimeText.setText(mContext.getString(R.string.order_time,
                dateFormat.format(new Date(model.getCreateTime()))));

        String statusText = settleType == 0 ? mContext.getString(R.string.order_need_money)
                : mContext.getString(R.string.order_all_money);
        holder.statusText.setText(statusText);
        holder.totalPriceText.setText(mContext.getString(R.string.order_price,
                model.getTotalPrice()));

        // A payType of 1 shows the online label, and every other value, 0 included, shows the
        // offline label.
        String payTypeString = model.getPayType() == 1 ? mContext.getString(R.string.bill_order_pay_online)
                : mContext.getString(R.string.bill_order_pay_offline);
        holder.payTypeText.setText(payTypeString);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries the ViewHolder set here earlier, which the cast below
        // depends on.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bill_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        OrderModel model = getItem(position);
        ViewHolder holder = (ViewHolder)convertView.getTag();
        bindItem(model, holder);

        return convertView;
    }



    class ViewHolder{
        TextView orderNoText; // 订单编号
        TextView createTimeText; // 交易时间
        TextView statusText; // 包含账单结算状态，已结算、未结算
        TextView totalPriceText; // 订单总额
        TextView payTypeText; // 支付方式

        public ViewHolder(View view){
            orderNoText = (TextView)view.findViewById(R.id.txt_order_total_count_remain);
            createTimeText = (TextView)view.findViewById(R.id.txt_order_time);
            statusText = (TextView)view.findViewById(R.id.txt_status);
            totalPriceText = (TextView)view.findViewById(R.id.txt_order_total_price);
            payTypeText = (TextView)view.findViewById(R.id.txt_order_pay_type);
        }
    }

}
