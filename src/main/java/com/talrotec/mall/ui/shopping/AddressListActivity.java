/*
 * Screen listing the user's delivery addresses in a swipe-menu list. onResume reloads the list
 * from the server each time the screen becomes visible, so edits made in AddAddressActivity appear
 * on return. Swiping a row shows a delete item. Its handler records the row index in selectedIndex
 * and calls deleteAddress, and on success removeItem drops that index from the adapter. Row taps
 * go to AddressListItemClickListener, and the add button opens an empty address form.
 */
package com.talrotec.mall.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.DeliveryAddressListModel;
import com.talrotec.mall.model.DeliveryAddressModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.view.swipmenu.SwipeMenuListView;

import java.util.List;

public class AddressListActivity extends BaseActivity {

	private TextView addButton;
	private SwipeMenuListView listView;
	AddressListItemAdapter adapter;
	// 记录要删除项的index
	int selectedIndex = -1;
	private HttpRequestCallBack<DeliveryAddressListModel> loadCallback = new AddressListLoadCallback(
			this);
	private HttpRequestCallBack<String> deleteCallback = new AddressListDeleteCallback(
			this);

	private void initMenu() {
		AddressListMenuCreator creator = new AddressListMenuCreator(this);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new AddressListMenuItemClickListener(this));
	}

	/**
	 * Sends only the address id to the remove endpoint; the local row is removed later by
	 * removeItem, so selectedIndex must be set before this call.
	 */
	void deleteAddress(long id) {
		showLoadingDialog();
		JSONObject json = new JSONObject();
		json.put("addressId", id);
		HttpRequestManager.sendRequest(new HttpRequestURL(
				"https://api.shop.example/deliveryAddr/remove"),
				json,
				deleteCallback, String.class);
	}

	/**
	 * Creates and attaches the adapter on the first load only; later loads replace the data on
	 * that same adapter.
	 */
	void showAddresses(List<DeliveryAddressModel> addrList) {
		if (adapter == null) {
			adapter = new AddressListItemAdapter(this);
			listView.setAdapter(adapter);
		}
		adapter.setDataList(addrList);
	}

	private void initItemClick() {
		listView.setOnItemClickListener(new AddressListItemClickListener(this));
	}

	private void loadAddresses() {
		showLoadingDialog();
		HttpRequestManager.sendRequest(new HttpRequestURL(
				"https://api.shop.example/deliveryAddr/userDeliveryAddrs"),
				new JSONObject(), loadCallback, DeliveryAddressListModel.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate refreshes the list after returning from the add
		// or edit form.
		loadAddresses();
	}

	@Override
	public void initView() {
		addButton = (TextView) findViewById(R.id.order_address_add);
		listView = (SwipeMenuListView) findViewById(R.id.order_address_listview);
		addButton.setOnClickListener(this);
		initMenu();
		mTitle.setText(getString(R.string.address_manager_title));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_address_add:
			Intent intent = new Intent();
			intent.setClass(this, AddAddressActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Removes the row at selectedIndex after the server confirms the delete, so it depends on that
	 * index still pointing at the deleted address.
	 */
	final void removeItem() {
		adapter.getData().remove(selectedIndex);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_address);
		init();
		initItemClick();
	}

}
