/*
 * Shows a merchant's contacts in a list and opens a chat with the one tapped, optionally carrying
 * a good or an order to share. onCreate reads the send type and its matching payload from the
 * launching intent. It then takes the first group from the serialized group list and hands that
 * group's contacts to the adapter. The click listener copies the chosen contact's ids, name,
 * picture, the send type and the payload into the intent for ChatActivity.
 */
package com.talrotec.mall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talrotec.mall.R;
import com.talrotec.mall.model.FriendGroupListModel;
import com.talrotec.mall.model.FriendGroupModel;
import com.talrotec.mall.model.FriendModel;
import com.talrotec.mall.model.GoodModel;
import com.talrotec.mall.model.OrderModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.goods.adapter.MerchantContactAdapter;
import com.talrotec.mall.ui.im.ChatActivity;

import java.util.List;

public class MerchantContactActivity extends BaseActivity {

    private ListView listView;
    private MerchantContactAdapter adapter;
    private GoodModel goodModel;
    private OrderModel orderModel;
    /**
     * Mode read from send_type: 1 makes goodModel the payload, 2 makes orderModel the payload, and
     * any other value sends no payload.
     */
    private int sendType;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // No header is added to this ListView here, so the click position is used directly as
            // the adapter index.
            FriendModel model = (FriendModel) adapter.getItem(position);
            Intent intent = new Intent(MerchantContactActivity.this, ChatActivity.class);
            // If the item is null the chat screen still opens, just with no contact or payload
            // extras.
            if (model != null) {
                intent.putExtra("userId", String.valueOf(model.getRelationUserId()));
                intent.putExtra("userName", model.getRelationUserName());
                intent.putExtra("headUrl", model.getRelationPicUrl());
                intent.putExtra("merchantId", model.getRelationMerchantId());
                intent.putExtra("send_type", sendType); // 0是聊天，1分享商品，2分享订单
                // The payload goes under the same send_info key as it arrived, picked by sendType.
                if (sendType == 1) {
                    intent.putExtra("send_info", goodModel);
                } else if (sendType == 2) {
                    intent.putExtra("send_info", orderModel);
                }
            }
            startActivity(intent);
        }
    };

    private void showContacts(List<FriendModel> contacts) {
        // A new adapter is built on every call, so the list shows only the contacts passed in.
        adapter = new MerchantContactAdapter(this);
        adapter.setDataList(contacts);
        listView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_contact);
        init();

        setTitleContent("联系人");

        // When the extra is missing this defaults to 0, so neither payload is read.
        sendType = getIntent().getIntExtra("send_type", 0);
        if (sendType == 1) {
            goodModel = (GoodModel) getIntent().getSerializableExtra("send_info");
        } else if (sendType == 2) {
            orderModel = (OrderModel) getIntent().getSerializableExtra("send_info");
        }

        FriendGroupListModel groupList = (FriendGroupListModel) getIntent().getSerializableExtra("merchant_contact");
        // Only the first relation group's contacts are displayed; any later groups are ignored.
        FriendGroupModel groupModel = (FriendGroupModel) groupList.getRelationList().get(0);

        showContacts(groupModel.getList());
    }
}
