/*
 * Header for the unsettled part of a bill that can also start a repayment. initData shows the
 * unsettled order total, the online and offline repayments, the remaining amount and the order
 * count, and it keeps the model. The button opens a dialog whose confirm handler reads that
 * model's merchant id, so initData must have run with a non-null model before the dialog is
 * confirmed.
 */
package com.talrotec.mall.ui.me.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import com.talrotec.mall.R;
import com.talrotec.mall.model.BillDetailModel;
import com.talrotec.mall.ui.common.MyDialog;

public class BillNotSettleHeader extends LinearLayout implements View.OnClickListener{
    private TextView nosettledOrderAmountText; // 线下订单总额
    private TextView onlineNosettledRepayText; // 在线还款总额
    private TextView offlineNosettledRepayText; // 线下还款总额
    private TextView remainAmountText; // 尚余总额
    private TextView nosettledOrderNumText; // 未结算订单数
    /**
     * Package-visible so RepayClickListener can read the merchant id; it stays null until initData
     * receives a non-null model.
     */
    BillDetailModel model;
    public BillNotSettleHeader(Context context) {
        super(context);

        initViews();
    }

    public BillNotSettleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.bill_not_settle_header, this);
        nosettledOrderAmountText = (TextView)findViewById(R.id.txt_order_total_not_price);
        onlineNosettledRepayText = (TextView)findViewById(R.id.txt_order_total_price_remain);
        offlineNosettledRepayText = (TextView)findViewById(R.id.txt_order_total_price_not_remain);
        remainAmountText = (TextView)findViewById(R.id.txt_order_total_not_remain);
        nosettledOrderNumText = (TextView)findViewById(R.id.txt_order_total_count_remain);
        // The header listens to its own button and handles the click in onClick.
        findViewById(R.id.button).setOnClickListener(this);
    }

    private void showRepayDialog(){
        // A new dialog is built on each click. The amount field is handed to the confirm listener
        // so it can read the typed text, while the cancel listener only dismisses the dialog.
        Dialog dialog = new MyDialog(getContext(), R.style.alert_dialog);
        dialog.setContentView(R.layout.repay_dialog);

        final EditText amountText = (EditText)dialog.findViewById(R.id.txt_input_money);
        TextView confirmText = (TextView)dialog.findViewById(R.id.txt_ok);
        TextView cancelText = (TextView)dialog.findViewById(R.id.txt_cancel);

        confirmText.setOnClickListener(new RepayClickListener(this, amountText, dialog));
        cancelText.setOnClickListener(new DismissClickListener(this, dialog));

        dialog.show();
    }

    public void initData(BillDetailModel model){
        if(model != null){
            this.model=model;
            double offlineOrderAmount = model.getOfflineNosettledOrderAmount(); // 线下订单总额
            double onlineRepay = model.getOnlineNosettledRepayAmount(); // 在线还款总额
            double offlineRepay = model.getOfflineNosettledRepayAmount(); // 线下还款总额

            nosettledOrderAmountText.setText(getContext().getString(R.string.order_price,
                    String.valueOf(offlineOrderAmount)));
            onlineNosettledRepayText.setText(getContext().getString(R.string.order_price,
                    String.valueOf(onlineRepay)));
            offlineNosettledRepayText.setText(getContext().getString(R.string.order_price,
                    String.valueOf(offlineRepay)));
            // The remaining amount is the order total minus both repayments, worked out with
            // BigDecimal.valueOf so the doubles' decimal strings are subtracted. For example, 0.3
            // - 0.1 - 0.1 gives 0.1 here, while plain double arithmetic gives 0.09999999999999998.
            remainAmountText.setText(getContext().getString(R.string.order_price,
                    String.valueOf(BigDecimal.valueOf(offlineOrderAmount)
                            .subtract(BigDecimal.valueOf(onlineRepay))
                            .subtract(BigDecimal.valueOf(offlineRepay)).doubleValue())));

            nosettledOrderNumText.setText(getContext().getString(R.string.order,
                    model.getOfflineNosettledOrderNum()));
        }

    }

    @Override
    public void onClick(View v) {
        // Only the button's id is handled, and clicks from any other view do nothing.
        switch (v.getId()){
            case R.id.button:
                showRepayDialog();
                break;
        }
    }
}
