/*
 * Runs payment as a chain of requests. onCreate reads the order or repayment extras and fetches
 * the payment methods; confirming sends the chosen method to create a transaction, which leads
 * either to the YI_BAO_PAY web page through openYeePay or to the Alipay path, where
 * requestAliPayParam fetches the order fields and startAliPay pays on a worker thread.
 * goToOrderList confirms the transaction with the server before leaving.
 */
package com.talrotec.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.UrlConfig;
import com.talrotec.mall.model.AliPayOrderModel;
import com.talrotec.mall.model.PayTypeListModel;
import com.talrotec.mall.model.PayTypeModel;
import com.talrotec.mall.model.TransModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.order.adapter.PayAdapter;
import com.talrotec.mall.util.AppUtils;

import java.util.List;

/**
 * 支付：选择支付方式，生成交易后走易宝网页或支付宝。pay_type 为 1 时是账单还款。
 */
public class PayActivity extends BaseActivity {

	/** 1 易宝, 2 支付宝 */
	int selectedMethodId;
	PayAdapter payAdapter;
	/**
	 * The no-argument Handler binds to the looper of the creating thread, here the main thread, so
	 * results from the payment thread reach the UI.
	 */
	Handler handler = new PayResultHandler(this);

	/**
	 * Missing order_id or repay_shop_id extras leave -1; payType defaults to 0, the order payment
	 * path.
	 */
	private long orderId;
	private String orderPrice;
	private String couponIds;
	private int payType;
	private long repayShopId;
	private long transId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		orderId = getIntent().getLongExtra("order_id", -1);
		orderPrice = getIntent().getStringExtra("order_price");
		couponIds = getIntent().getStringExtra("order_coupon_id");
		payType = getIntent().getIntExtra("pay_type", 0);
		repayShopId = getIntent().getLongExtra("repay_shop_id", -1);
		init();
		requestPayTypes();
	}

	@Override
	public void initView() {
		setTitleContent("订单支付");
		((TextView) findViewById(R.id.price_text)).setText(getString(R.string.money, orderPrice));
		ListView listView = (ListView) findViewById(R.id.list_view);
		payAdapter = new PayAdapter(this);
		listView.setAdapter(payAdapter);
		listView.setOnItemClickListener(new PayChannelItemClickListener(this));
		findViewById(R.id.confirm_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An empty method list makes confirm do nothing, since getItem needs a valid chosen index.
		if (v.getId() == R.id.confirm_btn && payAdapter.getCount() > 0) {
			selectedMethodId = payAdapter.getItem(payAdapter.getChooseIndex()).getMethodId();
			requestTrans();
		}
	}

	private void requestPayTypes() {
		showLoadingDialog();
		HttpRequestManager.sendRequest(UrlConfig.PAY_TYPE, new JSONObject(), new PayTypeCallback(this),
				PayTypeListModel.class);
	}

	void showPayTypes(List<PayTypeModel> list) {
		payAdapter.setDataList(list);
	}

	/** 在线支付订单或账单还款，都先生成交易号 */
	private void requestTrans() {
		showLoadingDialog();
		JSONObject params = new JSONObject();
		String url;
		// Repayment sends the shop and amount to BILL_REPAY; any other payType pays the order,
		// with its coupons and price, through PAY_ONLINE.
		if (payType == 1) {
			params.put("merchantId", repayShopId);
			params.put("amount", orderPrice);
			url = UrlConfig.BILL_REPAY;
		} else {
			params.put("orderId", orderId);
			params.put("couponIds", couponIds);
			params.put("price", orderPrice);
			url = UrlConfig.PAY_ONLINE;
		}
		params.put("methodId", selectedMethodId);
		HttpRequestManager.sendRequest(url, params, new PayTransCallback(this), TransModel.class);
	}

	void openYeePay(long transId) {
		// The transaction id is appended to the base URL, so transaction 42 gives YI_BAO_PAY
		// followed by 42.
		AppUtils.toWebViewActivity(this, "订单支付", UrlConfig.YI_BAO_PAY + transId);
	}

	void requestAliPayParam(long transId) {
		// Kept for goToOrderList, which sends it with the order id; only this path sets it.
		this.transId = transId;
		showLoadingDialog();
		JSONObject params = new JSONObject();
		params.put("transId", transId);
		HttpRequestManager.sendRequest(UrlConfig.ALI_PAY_PARAM, params, new AliPayOrderCallback(this),
				AliPayOrderModel.class);
	}

	/** 拼出支付宝订单串（key="value" 以 & 连接），在子线程里支付，结果交给 handler */
	void startAliPay(AliPayOrderModel order) {
		// Each value is wrapped in double quotes and pairs are joined by &, e.g.
		// partner="K"&out_trade_no="O".
		String info = "partner=\"" + order.getAlipayToAppKey() + "\"&out_trade_no=\"" + order.getOrderId()
				+ "\"&subject=\"" + order.getSubject() + "\"&body=\"" + order.getBody() + "\"&total_fee=\""
				+ order.getBdAmt() + "\"&notify_url=\"" + order.getAlipayNotifyUrl() + "\"";
		// AliPayRunnable gets this activity and the order string and runs off the main thread.
		new Thread(new AliPayRunnable(this, info)).start();
	}

	/** 支付成功后先向服务器确认这笔交易，再打开订单列表 */
	void goToOrderList() {
		JSONObject params = new JSONObject();
		params.put("orderId", orderId);
		params.put("transId", transId);
		HttpRequestManager.sendRequest(UrlConfig.URL_ORDER_PAY_CONFIRM, params, new HttpRequestCallBack<String>() {
			@Override
			public void onRequestSuccess(String result, boolean isCache) {
				// Only a confirmed transaction opens the order list; finish removes this screen
				// from the back stack.
				startActivity(new Intent(PayActivity.this, OrderListActivity.class));
				finish();
			}

			@Override
			public void onRequestFailed(String message) {
				// On failure the server message is shown and the user stays on this screen.
				showToast(message);
			}
		}, String.class);
	}
}
