/*
 * Shows the user's delivery addresses and either returns one to a caller or opens it for editing.
 * The list is fetched again in every onResume, so changes made in AddAddressActivity appear on
 * return. Swiping a row shows a single delete action. Its position is kept in selectedIndex while
 * the remove request runs, and the row is dropped from the adapter only after the server succeeds.
 * Whether a tap picks or edits depends on the "order_list_parent_index" extra of the launching
 * intent.
 */
package com.talrotec.mall.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.DeliveryAddressListModel;
import com.talrotec.mall.model.DeliveryAddressModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.view.swipmenu.SwipeMenu;
import com.talrotec.mall.ui.common.view.swipmenu.SwipeMenuCreator;
import com.talrotec.mall.ui.common.view.swipmenu.SwipeMenuItem;
import com.talrotec.mall.ui.common.view.swipmenu.SwipeMenuListView;
import com.talrotec.mall.ui.order.adapter.AddressListItemAdapter;
import com.talrotec.mall.util.AppUtils;

import java.util.List;

/**
 * 地址列表
 */
public class AddressListActivity extends BaseActivity {
    private SwipeMenuListView listView;
    private TextView createText; //添加地址
    AddressListItemAdapter adapter;
    /**
     * Position of the row whose delete was last requested; -1 until the first swipe delete.
     * removeItemFromList uses it when the response arrives, so it must still match the adapter's
     * list then.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        init();
        initItemClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen returns to
        // the front, for example after adding or editing an address.
        loadAddresses();
    }

    @Override
    public void initView() {
        createText = (TextView) findViewById(R.id.address_create_txt);
        listView = (SwipeMenuListView) findViewById(R.id.address_listview);
        createText.setOnClickListener(this);
        initSwipeMenu();
        mTitle.setText(getString(R.string.address_select_title));
    }

    private void initSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            // Every row gets the same single item: red background, 80dp converted to pixels, and
            // an icon. Menu index 0 is therefore always delete.
            @Override
            public void create(SwipeMenu menu, int position) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        AddressListActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xde, 0x26,
                        0x30)));
                // set item width
                deleteItem.setWidth(AppUtils.dip2px(AddressListActivity.this, 80F));
                // set a icon
                deleteItem.setIcon(R.drawable.lao_07);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
        // set item click
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Stored before the request so removeCallBack knows which row to drop.
                        selectedIndex = position;
                        removeAddress(adapter.getItem(position).getId());
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {//添加收货地址
            case R.id.address_create_txt:
                // Opens the editor with no "address_info" extra, so it starts blank in create
                // mode.
                Intent intent = new Intent();
                intent.setClass(AddressListActivity.this, AddAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void removeAddress(long addressId) {
        showLoadingDialog();
        JSONObject param = new JSONObject();
        param.put("addressId", addressId);
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.shop.example/deliveryAddr/remove"),
                param, removeCallBack, String.class);
    }


    private void setAddressList(List<DeliveryAddressModel> data) {
        // The adapter is created and attached once. Later loads only replace its data.
        if (adapter == null) {
            adapter = new AddressListItemAdapter(this);
            listView.setAdapter(adapter);
        }
        adapter.setDataList(data);
    }

    private void initItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                /*订单中点击地址，返回订单页面父级索引*/
                int orderListIndex = getIntent().getIntExtra("order_list_parent_index", -1);
                // A non-negative index means the list was opened from an order to pick an address.
                // The chosen model is put on the launching intent and returned with RESULT_OK.
                // Otherwise the tap opens the editor with that address.
                if (orderListIndex >= 0) {
                    // Reusing the launching intent returns its original extras, including the
                    // index, along with the picked address.
                    Intent intent = getIntent();
                    intent.putExtra("address_info", adapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
                    intent.putExtra("address_info", adapter.getItem(position));
                    startActivity(intent);
                }
            }
        });
    }

    private void loadAddresses() {
        showLoadingDialog();
        JSONObject param = new JSONObject();
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.shop.example/deliveryAddr/userDeliveryAddrs"),
                param, listCallBack, DeliveryAddressListModel.class);
    }

    private void removeItemFromList() {
        // Removes the row locally instead of reloading the list. The index must still point at the
        // deleted row.
        adapter.getData().remove(selectedIndex);
        adapter.notifyDataSetChanged();
    }

    private HttpRequestCallBack<DeliveryAddressListModel> listCallBack = new HttpRequestCallBack<DeliveryAddressListModel>() {
        @Override
        public void onRequestSuccess(DeliveryAddressListModel o, boolean cache) {
            dismissLoadingDialog();
            // A null result leaves the current list as it is.
            if (o != null) {
                setAddressList(o.getList());
            }
        }

        @Override
        public void onRequestFailed(String failuer) {
            dismissLoadingDialog();
            showToast(failuer);
        }
    };

    private HttpRequestCallBack<String> removeCallBack = new HttpRequestCallBack<String>() {
        @Override
        public void onRequestSuccess(String o, boolean cache) {
            dismissLoadingDialog();
            removeItemFromList();
        }

        @Override
        public void onRequestFailed(String failuer) {
            dismissLoadingDialog();
            showToast(failuer);
        }
    };
}
