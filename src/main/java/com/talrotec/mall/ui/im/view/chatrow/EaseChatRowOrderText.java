/*
 * Chat row that shows an order card in a message bubble, built from JSON in the message's
 * "send_info" attribute and parsed into a ChatOrdersInfoModel. Setup fills the order number, price
 * and status through the same string resources as the order tip card. A tap parses the attribute
 * again and opens the order detail screen for that order id. Layout choice follows message
 * direction. Status handling after binding covers send progress for outgoing messages and read
 * receipts for incoming one-to-one ones.
 */
package com.talrotec.mall.ui.im.view.chatrow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talrotec.mall.R;
import com.talrotec.mall.model.ChatOrdersInfoModel;
import com.talrotec.mall.ui.order.OrderDetailActivity;

/**
 * 订单聊天消息
 */
public class EaseChatRowOrderText extends EaseChatRow {

    private TextView orderNumText;
    private TextView orderPriceText;
    private TextView orderStatusText;

    public EaseChatRowOrderText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    protected void handleTextMessage() {
        // Outgoing messages get the send callback, then indicators by status: the status view for
        // CREATE and FAIL, the progress bar alone for INPROGRESS, and neither for SUCCESS.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE :
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS :
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL :
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS :
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Only one-to-one chat messages not yet acked send a read receipt; a
            // HyphenateException is logged and otherwise ignored.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onBubbleClick() {
        try {
            // The attribute is read again on each tap rather than reused from setup; an empty
            // value makes the tap do nothing.
            String goodsInfoStr = message.getStringAttribute("send_info");
            if (!TextUtils.isEmpty(goodsInfoStr)) {
                ChatOrdersInfoModel model = JSON.parseObject(goodsInfoStr, ChatOrdersInfoModel.class);
                if (model != null) {
                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    // The order id arrives as text and becomes a long order_id extra; for example,
                    // "5512" gives 5512L.
                    intent.putExtra("order_id", Long.parseLong(model.getOrderId()));
                    getContext().startActivity(intent);
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFindViewById() {
        orderNumText = (TextView) findViewById(R.id.order_num_text);
        orderPriceText = (TextView) findViewById(R.id.order_price_text);
        orderStatusText = (TextView) findViewById(R.id.order_status_text);
    }

    @Override
    protected void onInflatView() {
        // RECEIVE picks the received order layout; every other direction gets the sent one.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_order_message : R.layout.ease_row_sent_order_message, this);
    }

    @Override
    public void onSetUpView() {
        try {
            String goodsInfoStr = message.getStringAttribute("send_info");
            if (!TextUtils.isEmpty(goodsInfoStr)) {
                ChatOrdersInfoModel model = JSON.parseObject(goodsInfoStr, ChatOrdersInfoModel.class);
                if (model != null) {
                    orderNumText.setText(getContext().getString(R.string.chat_order_num, model.getOrderNo()));
                    // The price is passed to the format exactly as the model returns it.
                    orderPriceText.setText(getContext().getString(R.string.chat_order_price, model.getOrderPrice()));
                    // The status text is shown as carried in the attribute, not mapped from a
                    // numeric code as OrderInfoTipLayout does.
                    orderStatusText.setText(getContext().getString(R.string.chat_order_status, model.getOrderStatus()));
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        // Called outside the try block, so send indicators and read receipts are handled even if
        // the card data fails to load.
        handleTextMessage();
    }

    @Override
    protected void onUpdateView() {
        // Asks the shared adapter to redraw the whole list rather than updating this row alone.
        adapter.notifyDataSetChanged();
    }
}
