/*
 * Shows one chat with a merchant and sends typed text, or a goods or order card when the intent's
 * send_type asks for one. onCreate reads the intent, sets the title, saves the contact, opens the
 * conversation, loads its messages and starts listening on NEW_MESSAGE_URI. Every send and every
 * notification ends in refreshMessages, which uses the list and adapter built in initView, so
 * those must exist before its first call in onCreate.
 */
package com.talrotec.mall.ui.im;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.database.ContactDbHelper;
import com.talrotec.mall.model.ChatGoodsInfoModel;
import com.talrotec.mall.model.ChatOrdersInfoModel;
import com.talrotec.mall.model.ContactInfoModel;
import com.talrotec.mall.model.GoodModel;
import com.talrotec.mall.model.OrderModel;
import com.talrotec.mall.model.UserInfoModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.im.adapter.ChatMessageAdapter;
import com.talrotec.mall.ui.im.view.GoodsInfoTipLayout;
import com.talrotec.mall.ui.im.view.OrderInfoTipLayout;
import com.talrotec.mall.util.Constants;

/**
 * 描述: 和商家聊天。send_type 为1时可发送商品，为2时可发送订单，内容以 JSON 放在消息属性 send_info 中
 */
public class ChatActivity extends BaseActivity {

    /**
     * Labels for order status codes 10 to 80 in steps of 10: the order listener maps code 30 to
     * index 2, 待付款.
     */
    private static final String[] ORDER_STATUS = {"待商家确认", "待我确认", "待付款", "待发货", "已发货", "已完成", "已取消", "退货"};

    private String toChatUsername;
    private int chatType;
    private EMConversation conversation;
    private ListView listView;
    private EditText inputEdit;
    private ChatMessageAdapter adapter;
    private GoodsInfoTipLayout goodsTipLayout;
    private OrderInfoTipLayout orderTipLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        // A missing chatType counts as 1; 2 opens a group chat, 3 a chat room, and any other value
        // a one-to-one chat.
        chatType = getIntent().getIntExtra("chatType", 1);
        String userName = getIntent().getStringExtra("userName");
        init();
        // 没有传名字时（如从新消息通知进入）用保存的联系人名字
        ContactInfoModel saved = ContactDbHelper.getInstance(this).getContactInfo(toChatUsername);
        // The title is the passed name if there is one, then the saved contact's name, then the
        // bare user id.
        setTitleContent(!TextUtils.isEmpty(userName) ? userName : saved != null ? saved.getContactName() : toChatUsername);
        // 保存联系人，会话列表据此显示名字和头像
        if (!TextUtils.isEmpty(userName)) {
            // The contact is only written when a name was passed; its id is the chat user id read
            // as a long, and the head URL comes straight from the extras.
            ContactInfoModel contact = new ContactInfoModel();
            contact.setContactName(userName);
            contact.setHeadUrl(getIntent().getStringExtra("headUrl"));
            contact.setUserId(Long.parseLong(toChatUsername));
            ContactDbHelper.getInstance(this).insertContact(contact);
        }
        // The type follows the same chatType mapping as sendMessage; the true argument lets the
        // SDK create the conversation when none exists yet.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat
                        : (chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat), true);
        refreshMessages();
        // With notifyForDescendants false, only changes reported on this exact URI trigger a
        // refresh; onDestroy removes the observer.
        getContentResolver().registerContentObserver(Constants.NEW_MESSAGE_URI, false, messageObserver);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.message_list);
        inputEdit = (EditText) findViewById(R.id.et_sendmessage);
        goodsTipLayout = (GoodsInfoTipLayout) findViewById(R.id.goods_tip_layout);
        orderTipLayout = (OrderInfoTipLayout) findViewById(R.id.order_tip_layout);
        adapter = new ChatMessageAdapter(this);
        listView.setAdapter(adapter);
        // The default 0, and any value other than 1 or 2, leaves both tip layouts as the layout
        // file sets them; send_info must hold the model matching the type.
        int sendType = getIntent().getIntExtra("send_type", 0);
        if (sendType == 1) {
            goodsTipLayout.setVisibility(View.VISIBLE);
            goodsTipLayout.initData((GoodModel) getIntent().getSerializableExtra("send_info"), goodsSendListener);
        } else if (sendType == 2) {
            orderTipLayout.setVisibility(View.VISIBLE);
            orderTipLayout.initData((OrderModel) getIntent().getSerializableExtra("send_info"), orderSendListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                String content = inputEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername), null, null);
                    inputEdit.setText("");
                }
                break;
        }
    }

    private GoodsInfoTipLayout.OnSendClickListener goodsSendListener = new GoodsInfoTipLayout.OnSendClickListener() {
        @Override
        public void onClick(GoodModel model) {
            // The card holds only strings, so id and price are turned to text; its JSON becomes
            // send_info with send_type 1, while the body carries just [商品] and the name for places
            // that show plain text.
            ChatGoodsInfoModel info = new ChatGoodsInfoModel();
            info.setGoodId(String.valueOf(model.getId()));
            info.setTitle(model.getName());
            info.setPrice(String.valueOf(model.getPrice()));
            info.setUrl(model.getFirstPicUrl());
            sendMessage(EMMessage.createTxtSendMessage("[商品]" + model.getName(), toChatUsername), "1", JSON.toJSONString(info));
            goodsTipLayout.setVisibility(View.GONE);
        }
    };

    private OrderInfoTipLayout.OnSendClickListener orderSendListener = new OrderInfoTipLayout.OnSendClickListener() {
        @Override
        public void onClick(OrderModel model) {
            ChatOrdersInfoModel info = new ChatOrdersInfoModel();
            info.setOrderId(String.valueOf(model.getId()));
            info.setOrderNo(model.getOrderNo());
            info.setOrderPrice(String.valueOf(model.getTotalPrice()));
            // 状态码 10、20 … 80 依次对应 ORDER_STATUS
            int index = model.getStatus() / 10 - 1;
            // Codes that are not multiples of 10 or fall outside 10 to 80 get an empty label: 35,
            // 0 and 90 all give an empty string.
            info.setOrderStatus(model.getStatus() % 10 == 0 && index >= 0 && index < ORDER_STATUS.length ? ORDER_STATUS[index] : "");
            sendMessage(EMMessage.createTxtSendMessage("[订单]" + model.getOrderNo(), toChatUsername), "2", JSON.toJSONString(info));
            orderTipLayout.setVisibility(View.GONE);
        }
    };

    /**
     * 发送消息，附带自己的名字和头像；sendType 为 "1" 商品、"2" 订单，普通消息为 null
     */
    private void sendMessage(EMMessage message, String sendType, String sendInfo) {
        // chatType 1 keeps the chat type the message was created with.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // Every message carries the sender's name and head URL so the other side can show them;
        // this needs the application to hold user info.
        UserInfoModel user = MallApplication.getInstance().getUserInfo();
        message.setAttribute("userName", user.getName());
        message.setAttribute("headUrl", user.getHeadPicUrl());
        // Plain text leaves out send_type, which ChatMessageAdapter relies on to draw a text
        // bubble.
        if (sendType != null) {
            message.setAttribute("send_type", sendType);
            message.setAttribute("send_info", sendInfo);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // 发过消息后返回时切到会话列表
        setResult(RESULT_OK);
        refreshMessages();
    }

    /**
     * Marking everything read before loading lets the conversation list show no unread count
     * afterwards; the list then jumps to the newest message.
     */
    private void refreshMessages() {
        conversation.markAllMessagesAsRead();
        adapter.setDataList(conversation.getAllMessages());
        listView.setSelection(adapter.getCount() - 1);
    }

    /**
     * The Handler is made while the activity is built on the main thread, so onChange, and with it
     * refreshMessages, runs on the UI thread.
     */
    private ContentObserver messageObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            refreshMessages();
        }
    };

    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(messageObserver);
        super.onDestroy();
    }
}
