/*
 * Shows the order passed in by the caller for final confirmation before it is submitted, along
 * with a header for address and payment type. onCreate reads the order and its type from the
 * intent, builds the list, sums the totals and asks the server for a default address, whose result
 * arrives through DefaultAddressCallback. Tapping the address opens AddressListActivity, and the
 * chosen address comes back in onActivityResult. Submitting needs a selected address, then posts
 * to one of two endpoints depending on the order type. Either submission's reply goes to the
 * shared submitCallback.
 */
package com.talrotec.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.DefaultAddressModel;
import com.talrotec.mall.model.DeliveryAddressModel;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.model.OrderInItemModel;
import com.talrotec.mall.model.OrderInModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.shopping.AddressListActivity;
import com.talrotec.mall.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 
 * @ClassName: OrderConfirmActivity
 * 
 */
public class OrderConfirmActivity extends BaseActivity {
	PullToRefreshListView listView;
	OrderInConfirmItemAdapter adapter = null;
	TextView addressText;
	
	private TextView titleView;
	private TextView totalPriceText;
	private TextView itemCountText;
	private Button submitButton;
	
	private RadioGroup payTypeGroup;
	private RadioButton onlinePayButton;
	private RadioButton negotiationPayButton;
	
	DeliveryAddressModel address;
	
	private OrderInModel order;
	private int orderType;
	
	View contentView;
	
	/**
	 * Both callbacks hold a reference to this activity so they can act on it when a response
	 * arrives.
	 */
	private HttpRequestCallBack<String> submitCallback = new OrderConfirmSubmitCallback(this);
	private HttpRequestCallBack<DefaultAddressModel> defaultAddressCallback = new DefaultAddressCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_confirm);
		init();
		initListeners();
		
		order = (OrderInModel) getIntent().getSerializableExtra("order_list_item");
		// A missing extra yields 0, which onClick treats as the ordinary cart submission; any
		// other value takes the buy-now path.
		orderType = getIntent().getIntExtra("order_type", 0);
		initList(order.getList());
		refreshTotals();
		
		requestDefaultAddress();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		if(resultCode == RESULT_OK) {
			// Request code 0 is the one openAddressList passes to startActivityForResult.
			if(requestCode == 0) {
				address = (DeliveryAddressModel) intent.getSerializableExtra("address_info");
				if(address != null) {
					StringBuffer buffer = new StringBuffer();
					// Formats name and phone on one line, then a blank line, then province, city,
					// area and street joined with no separators.
					buffer.append(address.getDeliveryName()).append("      ")
						  .append(address.getDeliveryPhone()).append("\n\n")
						  .append(address.getProvinceName()).append(address.getCityName())
						  .append(address.getAreaName()).append(address.getAddress());
					
					addressText.setText(buffer.toString());
				}
			}
		}
	}
	
	@Override
	public void initView() {
		// The header is inflated separately rather than found in the activity layout, and it is
		// handed to the list adapter in initList; it holds the address text and the pay-type
		// buttons.
		contentView = LayoutInflater.from(this).inflate(R.layout.order_confirm_header_item, null);
		payTypeGroup = (RadioGroup) contentView.findViewById(R.id.order_confirm_paytype_radiogroup);
		onlinePayButton = (RadioButton) contentView.findViewById(R.id.order_confirm_paytype_online);
		negotiationPayButton = (RadioButton) contentView.findViewById(R.id.order_confirm_paytype_negotiation);
		addressText = (TextView) contentView.findViewById(R.id.order_confirm_address);
		titleView = (TextView) findViewById(R.id.order_list_title_text);
		totalPriceText = (TextView) findViewById(R.id.order_confirm_total_price);
		itemCountText = (TextView) findViewById(R.id.order_confirm_items_text);
		submitButton = (Button) findViewById(R.id.order_confirm_submit_btn);
		listView = (PullToRefreshListView) findViewById(R.id.order_confirm_list);
		
		mTitle.setText(getString(R.string.real_order_confirm_title));
		addressText.setVisibility(View.VISIBLE);
		submitButton.setText(getString(R.string.confirm_submit_btn_label));
		// Pull-to-refresh is switched off, even though initListeners still registers a refresh
		// listener.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		findViewById(R.id.order_list_bottom).setVisibility(View.GONE);
		
		onlinePayButton.setText(Html.fromHtml(getString(R.string.real_order_pay_online)));
	}
	
	private void initListeners() {
		listView.setOnRefreshListener(new OrderConfirmRefreshListener(this));
		submitButton.setOnClickListener(this);
		addressText.setOnClickListener(this);
	}
	
	void openAddressList(int orderParentIndex) {
		Intent addressIntent = new Intent(OrderConfirmActivity.this, AddressListActivity.class);
		addressIntent.putExtra("order_list_parent_index", orderParentIndex);
		startActivityForResult(addressIntent, 0);
	}
	
	private void initList(List<OrderInItemModel> list) {
		// Relies on contentView already being inflated by initView; passing null here would leave
		// the adapter without its header view.
		adapter = new OrderInConfirmItemAdapter(this, list, getScreenWidth(), contentView, new OrderConfirmDataChangeListener(this));
		listView.setAdapter(adapter);
	}
	
	private void refreshTotals() {
		double totalPrice = 0d;
		int totalCount = 0;
		for(OrderInItemModel group : order.getList()) {
			for(OrderInChildModel child : group.getDtoList()) {
				// Sums quantity times unit price across every child of every group; e.g. items of
				// 2 × 10.5 and 1 × 3 give a total of 24.0 and a count of 3.
				totalPrice += child.getNum() * child.getPrice();
				totalCount += child.getNum();
			}
		}
		
		totalPriceText.setText(getString(R.string.total_price_item2, StringUtil.d4d(totalPrice)));
		itemCountText.setText(getString(R.string.total_item_count, String.valueOf(totalCount)));
	}
	
	@Override
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.order_confirm_address:
			openAddressList(0);
			break;
		case R.id.order_confirm_submit_btn:
			// Nothing is sent until an address is set, either by the address picker or,
			// presumably, by the default-address response.
			if(address == null)
				showToast("请选择送货地址");
			else {
				if(orderType == 0) {
					submitOrder(adapter.getOrderInfo());
				} else {
					submitBuyNowOrder(adapter.getBuyNowOrderInfo());
				}
			}
			// The analytics event is recorded on every submit tap, including taps rejected for
			// having no address.
			MobclickAgent.onEvent(this, "SubmitOrder_ConfirmOrder");
			break;
		}
	}
	
	private void submitOrder(List<String> info) {
		showLoadingDialog();
		BDLocation bdLocation = MallApplication.getInstance().getBdLocation();
		JSONObject params = new JSONObject();
		// Relies on getOrderInfo returning at least three entries, read by position as merchant
		// ids, remarks and cart ids.
		params.put("merchantIds", info.get(0));
		params.put("remarks", info.get(1));
		params.put("carIds", info.get(2));
		// Sends 1 when the online button is checked and 2 otherwise, which includes the case where
		// no pay-type button is checked.
		params.put("payType", payTypeGroup.getCheckedRadioButtonId() == R.id.order_confirm_paytype_online ? 1 : 2);
		params.put("addressId", address.getId());
		// Coordinates are included only when the application already holds a location fix.
		if(bdLocation != null) {
			params.put("lon", bdLocation.getLongitude());
			params.put("lat", bdLocation.getLatitude());
		}
		HttpRequestURL requestURL = new HttpRequestURL("https://api.store.example/shopCar/submit");
		HttpRequestManager.sendRequest(requestURL, params, submitCallback, String.class);
	}
	
	private void submitBuyNowOrder(List<String> info){
		showLoadingDialog();
		
		MobclickAgent.onEvent(this, payTypeGroup.getCheckedRadioButtonId() == R.id.order_confirm_paytype_online ? "OnlinePayment_ConfirmOrder" : "NegotiationPayment_ConfirmOrder");
		
		BDLocation bdLocation = MallApplication.getInstance().getBdLocation();
		JSONObject params = new JSONObject();
		// Relies on getBuyNowOrderInfo returning at least seven positional entries, in the order
		// they are put into the request here.
		params.put("merchantIds", info.get(0));
		params.put("remarks", info.get(1));
		params.put("productIdxs", info.get(2));
		params.put("priceFactor1s", info.get(3));
		params.put("priceFactor2s", info.get(4));
		params.put("nums", info.get(5));
		params.put("prices", info.get(6));
		params.put("payType", payTypeGroup.getCheckedRadioButtonId() == R.id.order_confirm_paytype_online ? 1 : 2);
		params.put("addressId", address.getId());
		if(bdLocation != null) {
			params.put("lon", bdLocation.getLongitude());
			params.put("lat", bdLocation.getLatitude());
		}
		HttpRequestURL requestURL = new HttpRequestURL("https://api.store.example/bOrder/submit");
		HttpRequestManager.sendRequest(requestURL, params, submitCallback, String.class);
	}
	
	private void requestDefaultAddress() {
		showLoadingDialog();
		
		HttpRequestURL requestURL = new HttpRequestURL("https://api.store.example/deliveryAddr/getDefaultrDeliveryAddress");
		// Sends an empty JSON body and expects the reply to be parsed as DefaultAddressModel.
		HttpRequestManager.sendRequest(requestURL, new JSONObject(), defaultAddressCallback, DefaultAddressModel.class);
	}
}
