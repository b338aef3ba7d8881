/*
 * Header for the settled part of a bill. It inflates bill_has_settle_header into itself and keeps
 * four text views, and initData writes a bill's finished total, online and offline repayment
 * totals and finished order count into them. Both constructors run the same inflation, so the
 * header works when built in code or from XML.
 */
package com.talrotec.mall.ui.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.BillDetailModel;

public class BillHasSettleHeader extends LinearLayout {
    private TextView finishAmountText; // 完成总额
    private TextView onlineRepayText; // 在线还款总额
    private TextView offlineRepayText; // 线下还款总额
    private TextView finishNumText; // 完成订单数

    public BillHasSettleHeader(Context context) {
        super(context);

        initViews();
    }

    public BillHasSettleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews(){
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout, which is why the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.bill_has_settle_header, this);
        finishAmountText = (TextView)findViewById(R.id.txt_order_total_has_price);
        onlineRepayText = (TextView)findViewById(R.id.txt_order_total_price_remain);
        offlineRepayText = (TextView)findViewById(R.id.txt_order_total_price_not_remain);
        finishNumText = (TextView)findViewById(R.id.txt_order_total_count_remain);
    }

    public void initData(BillDetailModel model){
        // A null model leaves the views showing whatever they held before.
        if(model != null){
            double finishAmount = model.getFinishOrderAmount(); // 完成总额
            double onlineRepayAmount = model.getOnlineRepayAmount(); // 在线还款总额
            double offlineRepayAmount = model.getOfflineRepayAmount(); // 线下还款总额

            // Amounts pass through String.valueOf, so 12.5 shows as "12.5" and 3.0 as "3.0" inside
            // the order_price text.
            finishAmountText.setText(getContext().getString(R.string.order_price,
                    String.valueOf(finishAmount)));
            onlineRepayText.setText(getContext().getString(R.string.order_price,
                    String.valueOf(onlineRepayAmount)));
            offlineRepayText.setText(getContext().getString(R.string.order_price,
                    String.valueOf(offlineRepayAmount)));

            finishNumText.setText(getContext().getString(R.string.order,
                    model.getFinishOrderNum()));
        }
    }
}
