/*
 * Builds one row per chat message: a goods card, an order card, or a plain text bubble laid out by
 * direction. Each call makes a new view; convertView is not reused.
 */
package com.talrotec.mall.ui.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.adapter.BaseListAdapter;
import com.talrotec.mall.ui.im.view.chatrow.EaseChatRowGoodsText;
import com.talrotec.mall.ui.im.view.chatrow.EaseChatRowOrderText;

/**
 * 描述: 聊天消息列表。属性 send_type 为 "1" 的是商品消息，"2" 的是订单消息，其余为文字消息
 */
public class ChatMessageAdapter extends BaseListAdapter<EMMessage> {

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        String sendType = "";
        // A message without send_type makes the SDK throw, which leaves sendType empty and falls
        // through to the text bubble.
        try {
            sendType = message.getStringAttribute("send_type");
        } catch (HyphenateException e) {
            // 文字消息没有 send_type
        }
        if ("1".equals(sendType)) {
            return new EaseChatRowGoodsText(mContext, message, position, this);
        } else if ("2".equals(sendType)) {
            return new EaseChatRowOrderText(mContext, message, position, this);
        }
        boolean received = message.direct() == EMMessage.Direct.RECEIVE;
        // Only text bodies show content; any other body gives an empty bubble.
        View row = inflater.inflate(received ? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, null);
        ((TextView) row.findViewById(R.id.tv_chatcontent)).setText(message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
        if (!received) {
            // Only sent rows show the failure marker, and only for status FAIL.
            row.findViewById(R.id.msg_status).setVisibility(message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        }
        return row;
    }
}
