/*
 * Drives the action button on an order row of OrderStatusItemAdapter. Each click reads the order's
 * status code and does one of three things: posts a status endpoint with a matching success toast,
 * opens the order's details, or starts the buy-again flow.
 */
package com.talrotec.mall.ui.order;

import android.view.View;

import com.talrotec.mall.model.OrderItemModel;
import com.umeng.analytics.MobclickAgent;

class OrderStatusClickListener implements View.OnClickListener  {
    final OrderStatusItemAdapter adapter;
    final OrderItemModel orderItem;

    OrderStatusClickListener(OrderStatusItemAdapter orderStatusItemAdapter, OrderItemModel orderItemModel) {
        this.adapter = orderStatusItemAdapter;
        this.orderItem = orderItemModel;
    }

    // The action taken depends on the current order status code
    @Override
    public void onClick(View view) {
        switch (this.orderItem.getOrder().getStatus()) {
            // Status 10 posts notifyConfirm and also records an analytics event through
            // MobclickAgent with the adapter's context.
            case 10:
                this.adapter.postOrderAction(this.orderItem.getOrder().getId(), "https://api.shop.example/bOrder/notifyConfirm", "已提醒卖家确认");
                MobclickAgent.onEvent(this.adapter.context, "ReminderConfirmation_Order");
                return;
            case 20:
                this.adapter.postOrderAction(this.orderItem.getOrder().getId(), "https://api.shop.example/bOrder/confirm", "已确认订单");
                return;
            case 30:
                // Status 30 sends no request and opens the detail page for the order id.
                this.adapter.openOrderDetails(this.orderItem.getOrder().getId());
                return;
            case 40:
                this.adapter.postOrderAction(this.orderItem.getOrder().getId(), "https://api.shop.example/bOrder/notifySend", "已提醒卖家发货");
                return;
            case 50:
                this.adapter.postOrderAction(this.orderItem.getOrder().getId(), "https://api.shop.example/bOrder/confirmReceipt", "已确认收货");
                return;
            case 60:
            // Codes 60 and 70 share one path, so either one calls buyAgain for the order id.
            case 70:
                this.adapter.buyAgain(this.orderItem.getOrder().getId());
                return;
            // Any code not listed, such as 0 or 80, does nothing.
            default:
                return;
        }
    }
}
