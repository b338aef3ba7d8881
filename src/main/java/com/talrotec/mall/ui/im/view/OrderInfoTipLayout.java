/*
 * Compound view that inflates an order summary card into itself and fills it from an OrderModel.
 * It shows the order number, total price and a status label, each formatted through a string
 * resource. Its send button passes the model to a caller-supplied listener. The constructors build
 * the child views, so initData can run at any time afterwards and again to rebind.
 */
package com.talrotec.mall.ui.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.OrderModel;

public class OrderInfoTipLayout extends RelativeLayout {

    private TextView orderNumText;
    private TextView orderPriceText;
    private TextView orderStatusText;

    private Button sendButton;

    public OrderInfoTipLayout(Context context) {
        super(context);
        initViews();
    }

    public OrderInfoTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OrderInfoTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates with this view as parent before the lookups, which search only the attached
     * children.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_order_tip_layout, this);
        orderNumText = (TextView) findViewById(R.id.order_num_text);
        orderPriceText = (TextView) findViewById(R.id.order_price_text);
        orderStatusText = (TextView) findViewById(R.id.order_status_text);
        sendButton = (Button) findViewById(R.id.send_order_btn);
    }

    public void initData(final OrderModel model, final OnSendClickListener listener) {
        if (model == null) {
            return;
        }
        orderNumText.setText(getContext().getString(R.string.chat_order_num, model.getOrderNo()));
        // The total price is converted with String.valueOf, so the format receives it as a string
        // argument.
        orderPriceText.setText(getContext().getString(R.string.chat_order_price, String.valueOf(model.getTotalPrice())));
        // Starts empty, so a code outside the eight cases below, such as 0 or 45, formats as a
        // blank status.
        String status = "";
        // Known codes run from 10 to 80 in steps of ten, each mapped to a fixed Chinese label.
        switch (model.getStatus()) {
            case 10 :
                status = "待商家确认";
                break;
            case 20 :
                status = "待我确认";
                break;
            case 30 :
                status = "待付款";
                break;
            case 40 :
                status = "待发货";
                break;
            case 50 :
                status = "已发货";
                break;
            case 60 :
                status = "已完成";
                break;
            case 70 :
                status = "已取消";
                break;
            case 80 :
                status = "退货";
                break;
        }
        orderStatusText.setText(getContext().getString(R.string.chat_order_status, status));
        // A null listener leaves any earlier click handler on the button.
        if (listener != null) {
            sendButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(model);
                }
            });
        }
    }

    public static interface OnSendClickListener {
        void onClick(OrderModel model);
    }
}
