/*
 * Chat row that renders a goods card inside a message bubble. The card data is a JSON string in
 * the message's "send_info" attribute. It is parsed into a ChatGoodsInfoModel both when the row is
 * set up and when the bubble is tapped, and a tap opens the goods detail screen for the parsed
 * goods id. Message direction picks the sent or received layout. After binding, sent messages show
 * their send status through the progress bar and status view, and received one-to-one messages are
 * acknowledged as read.
 */
package com.talrotec.mall.ui.im.view.chatrow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.ChatGoodsInfoModel;
import com.talrotec.mall.ui.goods.GoodDetailActivity;
import com.talrotec.mall.util.AppUtils;

/**
 * 商品聊天消息
 */
public class EaseChatRowGoodsText extends EaseChatRow {

    private ImageView goodsIcon;
    private TextView goodsName;
    private TextView goodsPrice;

    public EaseChatRowGoodsText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    protected void handleTextMessage() {
        // For outgoing messages, registers the send callback and then maps status to indicators:
        // CREATE and FAIL show the status view, INPROGRESS shows only the progress bar, and
        // SUCCESS hides both.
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
            // A read receipt goes out only for a one-to-one chat message not yet acked; if sending
            // it fails, the exception is only logged.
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
            // If the attribute is missing or empty, the tap does nothing; a HyphenateException
            // from the lookup is caught and logged.
            String goodsInfoStr = message.getStringAttribute("send_info");
            if (!TextUtils.isEmpty(goodsInfoStr)) {
                ChatGoodsInfoModel model = JSON.parseObject(goodsInfoStr, ChatGoodsInfoModel.class);
                if (model != null) {
                    Intent intent = new Intent(getContext(), GoodDetailActivity.class);
                    // The goods id is carried as text and parsed into a long for the product_id
                    // extra; for example, "1024" becomes 1024L.
                    intent.putExtra("product_id", Long.parseLong(model.getGoodId()));
                    getContext().startActivity(intent);
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFindViewById() {
        goodsIcon = (ImageView) findViewById(R.id.goods_icon_img);
        goodsName = (TextView) findViewById(R.id.goods_name_text);
        goodsPrice = (TextView) findViewById(R.id.goods_price_text);
    }

    @Override
    protected void onInflatView() {
        // RECEIVE uses the received layout; any other direction uses the sent one.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_goods_message : R.layout.ease_row_sent_goods_message, this);
    }

    @Override
    public void onSetUpView() {
        try {
            String goodsInfoStr = message.getStringAttribute("send_info");
            if (!TextUtils.isEmpty(goodsInfoStr)) {
                ChatGoodsInfoModel model = JSON.parseObject(goodsInfoStr, ChatGoodsInfoModel.class);
                if (model != null) {
                    // The thumbnail size is 70dp converted to pixels and appended twice to the URL
                    // as width x height.
                    int size = AppUtils.dip2px(getContext(), 70f);
                    if (!TextUtils.isEmpty(model.getUrl())) {
                        ImageLoadManager.getInstance().loadImage(goodsIcon, model.getUrl() + "?imageMogr2/thumbnail/" + size + "x" + size, R.drawable.rew_03);
                    }
                    goodsName.setText(model.getTitle());
                    goodsPrice.setText("¥ " + model.getPrice());
                }
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        // Runs even when the attribute is missing or unreadable, so status indicators and read
        // receipts do not depend on the card data.
        handleTextMessage();
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list through the shared adapter instead of rebinding only this row.
        adapter.notifyDataSetChanged();
    }
}
