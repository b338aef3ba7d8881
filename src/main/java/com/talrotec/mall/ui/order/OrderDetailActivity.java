/*
 * Shows one order, fetched by id from the order detail endpoint, and offers the actions its status
 * allows. loadOrderDetail starts the request, and orderDetailCallBack hands the result to
 * showOrderDetail. showOrderDetail stores the order in orderDetail and runs the bind methods that
 * fill in contacts, goods, status buttons, discounts, dates and the total. onClick later reads the
 * stored orderDetail and the totalPrice that bindTotalPrice computed, so the click switches and
 * bindStatusView must agree on which button means which action for each status. Cancel, buy-again
 * and remind-shipping all go through requestOrderAction, which picks its success handling by
 * comparing the URL.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.FriendGroupListModel;
import com.talrotec.mall.model.FriendGroupModel;
import com.talrotec.mall.model.FriendModel;
import com.talrotec.mall.model.OrderConfirmCouponModel;
import com.talrotec.mall.model.OrderDetailModel;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.model.OrderModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.MyDialog;
import com.talrotec.mall.ui.goods.GoodDetailActivity;
import com.talrotec.mall.ui.goods.MerchantContactActivity;
import com.talrotec.mall.ui.im.ChatActivity;
import com.talrotec.mall.ui.main.view.CustomerListView;
import com.talrotec.mall.ui.order.adapter.OrderDetailCouponAdapter;
import com.talrotec.mall.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

	/**
	 * The last order loaded successfully. It is null until the first detail arrives; the status,
	 * service and chat cases in onClick check it before use.
	 */
	private OrderDetailModel orderDetail;
	/**
	 * Rebuilt on each load by bindGoodsAndMerchant; the goods click listener reads product ids
	 * from it by list position.
	 */
	private OrderStatusGoodsItemAdapter goodsAdapter;
	/**
	 * Set by bindTotalPrice and passed, formatted, to the payment screen when the pay button is
	 * used.
	 */
	private double totalPrice;
	private TextView statusText;
	private TextView statusMessageText;
	private TextView contactsNameText;
	private TextView contactsAddressText;
	private TextView contactsPhoneText;
	private TextView shopNameText;
	private CustomerListView goodsListView;
	private TextView goodsCountText;
	private TextView leaveMsgText;
	private TextView totalPriceText;
	/**运费合计*/
	private TextView freightText;
	/**优惠区域*/
	private LinearLayout couponLayout;
	/**优惠券明细*/
	private LinearLayout couponDetailLayout;
	/**优惠券列表*/
	private CustomerListView couponListView;
	/**推广币明细*/
	private LinearLayout bonusLayout;
	/**推广币*/
	private TextView bonusText;
	/**订单编号*/
	private TextView orderNoText;
	/**支付方式*/
	private TextView payTypeText;
	/**创建时间*/
	private TextView createTimeText;
	/**支付时间*/
	private TextView payTimeText;
	private View bottomLine;
	private LinearLayout bottomLayout;
	/**操作按钮1*/
	private Button operateButton1;
	/**操作按钮2*/
	private Button operateButton2;
	/**操作按钮3*/
	private Button operateButton3;
	/**操作按钮4*/
	private Button operateButton4;

	/**
	 * The id comes from the "order_id" extra; if the extra is absent, -1 is sent as the orderId.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);

		init();
		long orderId = getIntent().getLongExtra("order_id", -1);
		loadOrderDetail(orderId);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed so that getIntent below returns the new extras; without it this
		// reused instance would reload the old order id.
		setIntent(intent);

		long orderId = getIntent().getLongExtra("order_id", -1);
		loadOrderDetail(orderId);
	}

	@Override
	public void initView() {
		statusText = (TextView) findViewById(R.id.status_text);
		statusMessageText = (TextView) findViewById(R.id.status_message_text);
		contactsNameText = (TextView) findViewById(R.id.order_contacts_name);
		contactsAddressText = (TextView) findViewById(R.id.order_contacts_address);
		contactsPhoneText = (TextView) findViewById(R.id.order_contacts_phone);
		bottomLine = findViewById(R.id.bottom_line);

		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		operateButton1 = (Button) findViewById(R.id.operate_btn1);
		operateButton2 = (Button) findViewById(R.id.operate_btn2);
		operateButton3 = (Button) findViewById(R.id.operate_btn3);
		operateButton4 = (Button) findViewById(R.id.operate_btn4);
		shopNameText = (TextView) findViewById(R.id.order_shop_name);
		goodsListView = (CustomerListView) findViewById(R.id.order_goods_listview);
		goodsCountText = (TextView) findViewById(R.id.order_goods_count);
		leaveMsgText = (TextView) findViewById(R.id.order_leave_msg);
		totalPriceText = (TextView) findViewById(R.id.order_total_price);
		freightText = (TextView) findViewById(R.id.freight_price_text);
		couponLayout = (LinearLayout) findViewById(R.id.coupon_layout);
		couponDetailLayout = (LinearLayout) findViewById(R.id.coupon_detail_layout);
		couponListView = (CustomerListView) findViewById(R.id.coupon_list_view);
		bonusLayout = (LinearLayout) findViewById(R.id.bonus_layout);
		bonusText = (TextView) findViewById(R.id.bonus_text);
		orderNoText = (TextView) findViewById(R.id.order_no);
		payTypeText = (TextView) findViewById(R.id.order_pay_type);
		createTimeText = (TextView) findViewById(R.id.order_create_time);
		payTimeText = (TextView) findViewById(R.id.order_pay_time);

		goodsListView.setOnItemClickListener(goodsItemClickListener);

		mTitle.setText(getString(R.string.order_details));
	}

	/**
	 * Opens the product page for a tapped goods row; the position indexes goodsAdapter, which
	 * holds the same details list bound to goodsListView.
	 */
	private AdapterView.OnItemClickListener goodsItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			Intent intent = new Intent(OrderDetailActivity.this, GoodDetailActivity.class);
			intent.putExtra("product_id", goodsAdapter.getItem(position).getProductIdx());
			startActivity(intent);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.status_layout:
			if (orderDetail != null) {
				Intent i = new Intent(OrderDetailActivity.this, OrderStatusActivity.class);
				i.putExtra("order_no", orderDetail.getOrder().getOrderNo());
				startActivity(i);
			}
			break;
		case R.id.free_call_layout:
			if (orderDetail != null) {
				showServiceCallDialog();
			}
			break;
		case R.id.chat_online_layout:
			if (orderDetail != null) {
				//打开商家IM
				loadMerchantChatList(orderDetail.getMerchant().getMerchantId());
			}
			break;
		case R.id.operate_btn2:
			switch (orderDetail.getOrder().getStatus()) {
			case 30:
			case 40:
				showBuyAgainDialog(orderDetail.getOrder());
				break;
			}
			break;
		case R.id.operate_btn3:
			switch (orderDetail.getOrder().getStatus()) {
			case 30:
				// The payment screen receives the order id and totalPrice formatted by
				// AppUtils.moneyFormat, so the amount it shows is the one computed on this screen.
				Intent intent = new Intent();
				intent.setClass(OrderDetailActivity.this, PayActivity.class);
				intent.putExtra("order_id", orderDetail.getOrder().getId());
				intent.putExtra("order_price", AppUtils.moneyFormat(totalPrice));
				startActivity(intent);
				break;
			case 40:
				if (orderDetail.getOrder().getPayType() == 3) {
					showCancelDialog(orderDetail.getOrder());
				} else {
					showBuyAgainDialog(orderDetail.getOrder());
				}
				break;
			}
			break;
		case R.id.operate_btn4:
			switch (orderDetail.getOrder().getStatus()) {
			case 30:
				showCancelDialog(orderDetail.getOrder());
				break;
			case 40:
				// For this URL, requestOrderAction only shows the toast on success; it neither
				// closes nor navigates.
				requestOrderAction(orderDetail.getOrder(),
						"https://api.mall.example/bOrder/notifySend", "已提醒卖家发货");
				break;
			case 50:
			case 60:
			case 70:
			case 80:
				showBuyAgainDialog(orderDetail.getOrder());
				break;
			default:
				break;
			}
			break;
		}
	} 

	/**
	 * Shows the loading dialog, which orderDetailCallBack dismisses on both success and failure.
	 */
	private void loadOrderDetail(long orderId) {
		showLoadingDialog();
		JSONObject params = new JSONObject();
		params.put("orderId", orderId);
		HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/bOrder/detail"), params,
				orderDetailCallBack, OrderDetailModel.class);
	}

	private HttpRequestCallBack<OrderDetailModel> orderDetailCallBack = new HttpRequestCallBack<OrderDetailModel>() {
		@Override
		public void onRequestSuccess(OrderDetailModel object, boolean isSame) {
			showOrderDetail(object);
			dismissLoadingDialog();
		}
		@Override
		public void onRequestFailed(String errorInfo) {
			dismissLoadingDialog();
			showToast(errorInfo);
		}
	};

	/**
	 * Null input is ignored. The field is set before the bind methods run because each of them
	 * reads this.orderDetail, not the parameter; bindTotalPrice runs last and writes totalPrice.
	 */
	private void showOrderDetail(OrderDetailModel orderDetail) {
		if (orderDetail != null) {
			this.orderDetail = orderDetail;
			// 显示联系人信息
			bindContactInfo();
			// 显示商家货物信息
			bindGoodsAndMerchant();
			// 绑定订单状态
			bindStatusView();
			// 绑定运费和优惠
			bindFreightAndCoupons();
			// 绑定支付和日期
			bindPayAndTimes();
			//绑定商品总额
			bindTotalPrice();
		}
	}

	/**
	 * The address is province, city, area and street joined with no separator between them.
	 */
	private void bindContactInfo() {
		contactsNameText.setText(orderDetail.getOrder().getDeliveryName());
		contactsPhoneText.setText(orderDetail.getOrder().getDeliveryPhone());
		contactsAddressText.setText(orderDetail.getOrder().getProvinceName()
				+ orderDetail.getOrder().getCityName()
				+ orderDetail.getOrder().getAreaName()
				+ orderDetail.getOrder().getAddress());
	}

	/**
	 * A null or empty remark still shows the leave-message label, formatted with an empty string.
	 */
	private void bindGoodsAndMerchant() {
		shopNameText.setText(orderDetail.getMerchant().getMerchantName());
		goodsAdapter = new OrderStatusGoodsItemAdapter(this, orderDetail.getDetails(), -1);
		goodsListView.setAdapter(goodsAdapter);
		goodsCountText.setText(getString(R.string.order_goods_num, orderDetail.getOrder().getGoodNum()));
		if (!TextUtils.isEmpty(orderDetail.getOrder().getRemark())) {
			leaveMsgText.setText(getString(R.string.order_leave_msg, orderDetail.getOrder().getRemark()));
		} else {
			leaveMsgText.setText(getString(R.string.order_leave_msg, ""));
		}
	}

	/**
	 * 获取会话列表
	 */
	private void loadMerchantChatList(long merchantId) {
		// Requests the merchant's IM contact groups; friendGroupCallBack dismisses the loading
		// dialog and passes the result to openMerchantChat.
		showLoadingDialog();
		JSONObject params = new JSONObject();
		params.put("merchantId", merchantId);
		HttpRequestManager
				.sendRequest("https://api.mall.example/customerGroupRelation/queryMerchantImList",
						params, friendGroupCallBack, FriendGroupListModel.class);
	}

	private HttpRequestCallBack<FriendGroupListModel> friendGroupCallBack = new HttpRequestCallBack<FriendGroupListModel>() {
		@Override
		public void onRequestSuccess(FriendGroupListModel object, boolean isSame) {
			dismissLoadingDialog();
			openMerchantChat(object);
		}
		@Override
		public void onRequestFailed(String errorInfo) {
			dismissLoadingDialog();
			showToast(errorInfo);
		}
	};

	/**
	 * 链接商家聊天
	 */
	private void openMerchantChat(FriendGroupListModel friendGroupList) {
		// Only the first relation group is used. With exactly one contact, the chat opens directly
		// with that user and carries the order and merchant id. With two or more, the contact
		// screen gets the whole list and the order. A null or empty list, group list or contact
		// list opens nothing.
		if (friendGroupList != null && friendGroupList.getRelationList() != null
				&& !friendGroupList.getRelationList().isEmpty()) {
			FriendGroupModel friendGroup = friendGroupList.getRelationList().get(0);
			List<FriendModel> friendList = friendGroup.getList();
			if (friendList != null && !friendList.isEmpty()) {
				if (friendList.size() == 1) {
					FriendModel friendModel = friendList.get(0);
					Intent imIntent = new Intent(this, ChatActivity.class);
					imIntent.putExtra("chatType", 1);
					imIntent.putExtra("userId", String.valueOf(friendModel.getRelationUserId()));
					imIntent.putExtra("userName", friendModel.getRelationUserName());
					imIntent.putExtra("headUrl", friendModel.getRelationPicUrl());
					imIntent.putExtra("send_type", 2);
					// send_type 2, together with send_info, hands the current order to the chat
					// screen.
					imIntent.putExtra("send_info", orderDetail.getOrder());
					imIntent.putExtra("merchantId", orderDetail.getMerchant().getMerchantId());
					startActivity(imIntent);
				} else {
					Intent imIntent = new Intent(this, MerchantContactActivity.class);
					imIntent.putExtra("merchant_contact", friendGroupList);
					imIntent.putExtra("send_type", 2);
					imIntent.putExtra("send_info", orderDetail.getOrder());
					startActivity(imIntent);
				}
			}
		}
	}

	/**
	 * Sets the title, status texts and operate buttons from the order status, using the meanings
	 * the titles below give: 30 awaiting payment, 40 awaiting shipment, 50 awaiting receipt, 60
	 * completed, 70 cancelled, 80 returned, and 10 and 20 expired with the button bar hidden.
	 * operateButton1 is not changed here.
	 */
	private void bindStatusView() {
		// Views are reset first, then switched to VISIBLE here (or the bar hidden for 10/20). An
		// unlisted status leaves them reset.
		operateButton2.setVisibility(View.GONE);
		operateButton3.setVisibility(View.GONE);
		operateButton4.setVisibility(View.GONE);
		bottomLine.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		statusMessageText.setText("");
		statusText.setText("");
		switch (orderDetail.getOrder().getStatus()) {
		case 30:
			operateButton2.setVisibility(View.VISIBLE);
			operateButton3.setVisibility(View.VISIBLE);
			operateButton4.setVisibility(View.VISIBLE);
			operateButton2.setText(getString(R.string.order_buy_again));
			operateButton3.setText(getString(R.string.order_to_pay));
			operateButton4.setText(getString(R.string.order_cancel_order));
			setTitleContent("待付款订单");
			statusText.setText("等待付款");
			statusMessageText.setText("您还没有付款呦~~~");
			break;
		case 40:
			// With payType 3, cancel is still offered on button 3 and buy-again moves to button 2;
			// other pay types get buy-again on button 3 and no cancel.
			if (orderDetail.getOrder().getPayType() == 3) {
				operateButton2.setVisibility(View.VISIBLE);
				operateButton3.setVisibility(View.VISIBLE);
				operateButton2.setText(getString(R.string.order_buy_again));
				operateButton3.setText(getString(R.string.order_cancel_order));
			} else {
				operateButton3.setVisibility(View.VISIBLE);
				operateButton3.setText(getString(R.string.order_buy_again));
			}
			operateButton4.setVisibility(View.VISIBLE);
			operateButton4.setText(getString(R.string.order_remind_delivery));
			setTitleContent("待发货订单");
			statusText.setText("等待发货");
			statusMessageText.setText("主人不要着急呦~~~");
			break;
		case 50:
			operateButton4.setVisibility(View.VISIBLE);
			operateButton4.setText(getString(R.string.order_buy_again));
			setTitleContent("待收货订单");
			statusText.setText("等待收货");
			statusMessageText.setText("主人不要着急呦~~~");
			break;
		case 60:
			operateButton4.setVisibility(View.VISIBLE);
			operateButton4.setText(getString(R.string.order_buy_again));
			setTitleContent("已完成订单");
			statusText.setText("交易完成");
			statusMessageText.setText("订单已送达，感谢您的使用~~~");
			break;
		case 70:
			operateButton4.setVisibility(View.VISIBLE);
			operateButton4.setText(getString(R.string.order_buy_again));
			setTitleContent("已取消订单");
			statusText.setText("订单已取消");
			statusMessageText.setText("您的订单已取消~~~");
			break;
		case 80:
			operateButton4.setVisibility(View.VISIBLE);
			operateButton4.setText(getString(R.string.order_buy_again));
			setTitleContent("已退货订单");
			statusText.setText("已退货订单");
			statusMessageText.setText("订单已退货~~~");
			break;
		case 10:
		case 20:
			bottomLine.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			setTitleContent("已失效订单");
			statusText.setText("订单已失效");
			break;
		}
	}

	/**
	 * Freight is formatted as stored, but bonus is divided by 100 first: a bonus of 250 becomes
	 * 2.5 before AppUtils.moneyFormat and is shown with a leading minus.
	 */
	private void bindFreightAndCoupons() {
		freightText.setText(getString(R.string.money, AppUtils.moneyFormat(orderDetail.getOrder().getFreight())));
		// The discount area shows if there are coupons or a positive bonus. Each detail row inside
		// it is shown only for its own part; all are hidden first, as another order may have shown them.
		couponLayout.setVisibility(View.GONE);
		couponDetailLayout.setVisibility(View.GONE);
		bonusLayout.setVisibility(View.GONE);
		if ((orderDetail.getCoupons() != null && !orderDetail.getCoupons().isEmpty())
				|| orderDetail.getOrder().getBonus() > 0) {
			couponLayout.setVisibility(View.VISIBLE);
			if (orderDetail.getCoupons() != null && !orderDetail.getCoupons().isEmpty()) {
				couponDetailLayout.setVisibility(View.VISIBLE);
				// A new coupon adapter is built for each bound order.
				OrderDetailCouponAdapter adapter = new OrderDetailCouponAdapter(this);
				adapter.setDataList(orderDetail.getCoupons());
				couponListView.setAdapter(adapter);
			}
			if (orderDetail.getOrder().getBonus() > 0) {
				bonusLayout.setVisibility(View.VISIBLE);
				double bonus = (double)orderDetail.getOrder().getBonus() / 100d;
				bonusText.setText("-" + getString(R.string.money, AppUtils.moneyFormat(bonus)));
			}
		}
	}

	private void bindPayAndTimes() {
		// Both times are epoch milliseconds passed to Date and formatted in the device's default
		// time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		OrderModel order = orderDetail.getOrder();
		String payTypeName;
		// Only payType 1 gets the online-payment label; every other value, including 3, gets the
		// pay-on-delivery label.
		if (order.getPayType() == 1) {
			payTypeName = getString(R.string.bill_order_pay_online);
		} else {
			payTypeName = getString(R.string.bill_order_pay_delivery);
		}
		orderNoText.setText(getString(R.string.order_no, order.getOrderNo()));
		payTypeText.setText(getString(R.string.order_pay_type, payTypeName));
		createTimeText.setText(getString(R.string.order_create_time, sdf.format(new Date(order.getCreateTime()))));

		// A payTime of 0 or less hides the pay time row.
		if (order.getPayTime() > 0) {
			payTimeText.setVisibility(View.VISIBLE);
			payTimeText.setText(getString(R.string.order_pay_time, sdf.format(new Date(order.getPayTime()))));
		} else {
			payTimeText.setVisibility(View.GONE);
		}
	}

	private void bindTotalPrice() {
		double total = 0.00d;
		for (OrderInChildModel child : orderDetail.getDetails()) {
			double num = child.getNum();
			// 单价*数量
			double _total = AppUtils.d4d(child.getPrice() * num);
			total += _total;
		}
		//优惠券
		if (orderDetail.getCoupons() != null && !orderDetail.getCoupons().isEmpty()) {
			for (OrderConfirmCouponModel coupon : orderDetail.getCoupons()) {
				total -= coupon.getWorth();
			}
		}
		//运费
		if (orderDetail.getOrder().getFreight() != 0) {
			total += orderDetail.getOrder().getFreight();
		}
		// 推广币抵用
		if (orderDetail.getOrder().getBonus() > 0) {
			total -= (double) orderDetail.getOrder().getBonus() / 100;
		}
		totalPrice = total;
		totalPriceText.setText(getString(R.string.money, AppUtils.moneyFormat(total)));
	}

	/**
	 * Confirming dismisses the dialog and posts the cancel request; on success requestOrderAction
	 * shows a toast and finishes this activity. The other button only closes the dialog.
	 */
	private void showCancelDialog(final OrderModel orderModel) {
		final Dialog dialog = new MyDialog(this, R.style.alert_dialog);
		dialog.setContentView(R.layout.confirm_dialog);
		((TextView) dialog.findViewById(R.id.title_text)).setText("确认取消该订单？");
		dialog.findViewById(R.id.confirm_text).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				requestOrderAction(orderModel, "https://api.mall.example/bOrder/cancel",
						"取消订单成功");
			}
		});
		dialog.findViewById(R.id.cancel_text).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Confirming posts the buy-again request for this order; on success requestOrderAction shows a
	 * toast and calls AppUtils.toMainActivity with 3.
	 */
	private void showBuyAgainDialog(final OrderModel orderModel) {
		final Dialog dialog = new MyDialog(this, R.style.alert_dialog);
		dialog.setContentView(R.layout.confirm_dialog);
		((TextView) dialog.findViewById(R.id.title_text)).setText("确认再来一单？");
		dialog.findViewById(R.id.confirm_text).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				requestOrderAction(orderModel, "https://api.mall.example/bOrder/buyAgainV300", "商品已加入进货单");
			}
		});
		dialog.findViewById(R.id.cancel_text).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Posts only the order id to the given URL and expects a String body. The success branch
	 * compares url with the literal cancel and buy-again URLs, so callers must pass exactly those
	 * strings for the close or the navigation to happen; any other URL only shows message.
	 * Failures show the server's error text.
	 */
	private void requestOrderAction(OrderModel orderModel, final String url, final String message) {
		JSONObject params = new JSONObject();
		params.put("orderId", orderModel.getId());
		HttpRequestManager.sendRequest(new HttpRequestURL(url), params, new HttpRequestCallBack<String>() {
			@Override
			public void onRequestSuccess(String object, boolean isSame) {
				dismissLoadingDialog();
				showToast(message);
				if (url.equals("https://api.mall.example/bOrder/cancel")) {
					finish();
				} else if (url.equals("https://api.mall.example/bOrder/buyAgainV300")) {
					AppUtils.toMainActivity(OrderDetailActivity.this, 3);
				}
			}
			@Override
			public void onRequestFailed(String errorInfo) {
				dismissLoadingDialog();
				showToast(errorInfo);
			}
		}, String.class);
	}

	private void callMerchantService() {
		// Dials the servicePhone of the stored order, the same number the service dialog displays.
		AppUtils.call(this, orderDetail.getServicePhone());
	}

	private void showServiceCallDialog() {
		final MyDialog dialog = new MyDialog(this, R.style.alert_dialog);
		dialog.setContentView(R.layout.logout_dialog);
		TextView messageTextView = (TextView) dialog.findViewById(R.id.message_text);
		TextView confirmTextView = (TextView) dialog.findViewById(R.id.confirm_text);
		TextView cancelTextView = (TextView) dialog.findViewById(R.id.cancel_text);
		// The dialog displays the order's servicePhone, and the call dials the same number.
		messageTextView.setText(orderDetail.getServicePhone());
		// The view with id confirm_text is relabelled as the cancel choice and only closes the
		// dialog; cancel_text becomes the call choice and dials.
		confirmTextView.setText("取消");
		cancelTextView.setText("呼叫");

		cancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				callMerchantService();
			}
		});
		confirmTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
