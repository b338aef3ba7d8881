/*
 * Shows one order fetched from the server by the id passed in the starting intent, and lets the
 * buyer act on it according to its status code. onCreate looks up the views, then posts the id; a
 * non-null response goes to showOrderDetail, which stores it in orderDetail and fills receiver,
 * goods, status buttons, coupons and dates in turn. The two coupon flags are shared state:
 * bindCoupons sets them, coupon clicks toggle them, and both the displayed total and the coupon
 * ids handed to PayActivity are read from them. Button clicks branch on the same status code that
 * bindOrderStatus used to label the buttons, either posting a one-shot order action or opening a
 * dialog or another screen.
 */
package com.talrotec.mall.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.OrderConfirmCouponModel;
import com.talrotec.mall.model.MerchantInfoEntity;
import com.talrotec.mall.model.OrderDetailModel;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.model.OrderModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.MyDialog;
import com.talrotec.mall.ui.im.ChatActivity;
import com.talrotec.mall.ui.main.view.CustomerListView;
import com.talrotec.mall.util.DeviceUtils;
import com.talrotec.mall.util.StringUtil;
import com.yx.api.USDKCommonManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailsActivity extends BaseActivity {
	/**
	 * Null until a detail response arrives; every bind method and the status-dependent click
	 * branches dereference it, while only the merchant phone and chat clicks check it for null
	 * first.
	 */
	private OrderDetailModel orderDetail;
	private TextView receiverName;
	private TextView receiverAddress;
	private TextView receiverPhone;
	private TextView merchantName;
	private CustomerListView goodsListView;
	private TextView goodsCountText;
	private TextView remarkText;
	private LinearLayout payCouponLayout;
	private TextView payCouponOneText;
	private TextView payCouponTwoText;
	private LinearLayout unpaidCouponLayout;
	private LinearLayout unpaidExtraLayout;
	private TextView unpaidCouponOneName;
	private TextView unpaidCouponOneWorth;
	private LinearLayout unpaidCouponTwoLayout;
	private TextView unpaidCouponTwoName;
	private TextView unpaidCouponTwoWorth;
	private TextView totalPriceText;
	private TextView payTypeText;
	private TextView createTimeText;
	private TextView payTimeText;
	private TextView primaryButton;
	private TextView secondaryButton;
	/**
	 * Whether the coupon at index 0 of the detail's coupon list is deducted; refreshTotalPrice and
	 * the pay intent both index the list on this flag, so it may only be true when that entry
	 * exists.
	 */
	private boolean couponOneSelected = false;
	/**
	 * Same as couponOneSelected but for index 1; it stays false when the order carries a single
	 * coupon.
	 */
	private boolean couponTwoSelected = false;
	OrderStatusGoodsItemAdapter goodsAdapter;
	private AdapterView.OnItemClickListener goodsItemClickListener = new OrderDetailGoodsClickListener(this);
	private HttpRequestCallBack<OrderDetailModel> detailCallBack = new OrderDetailCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_layout);
		init();
		// With no "order_id" extra the request is still sent, carrying -1.
		loadOrderDetail(getIntent().getLongExtra("order_id", -1));
	}

	private void bindReceiverInfo() {
		// Address is the plain concatenation of province, city, area and street with no
		// separators.
		receiverName.setText(this.orderDetail.getOrder().getDeliveryName());
		receiverPhone.setText(this.orderDetail.getOrder().getDeliveryPhone());
		receiverAddress
				.setText(this.orderDetail.getOrder().getProvinceName() + this.orderDetail.getOrder().getCityName()
						+ this.orderDetail.getOrder().getAreaName() + this.orderDetail.getOrder().getAddress());
	}

	private void loadOrderDetail(long orderId) {
		// The loading dialog is opened here; closing it is left to the callback.
		showLoadingDialog();
		JSONObject jsonPost = new JSONObject();
		jsonPost.put("orderId", Long.valueOf(orderId));
		HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/bOrder/detail"), jsonPost,
				this.detailCallBack, OrderDetailModel.class);
	}

	/**
	 * The action argument is the full request URL; the same order id body is used for every
	 * action, and toastMsg travels with the callback rather than being shown here.
	 */
	final void postOrderAction(long orderId, String action, final String toastMsg) {
		JSONObject jsonPost = new JSONObject();
		jsonPost.put("orderId", Long.valueOf(orderId));

		// No loading dialog is shown for these actions, unlike loadOrderDetail.
		HttpRequestManager.sendRequest(new HttpRequestURL(action), jsonPost, new OrderCancelCallback(this, toastMsg, action), String.class);
	}

	void showOrderDetail(OrderDetailModel resp) {
		// A null response leaves the screen and orderDetail unchanged.
		if (resp != null) {
			// Must be assigned before the bind calls, since each of them reads orderDetail.
			this.orderDetail = resp;
			bindReceiverInfo();
			bindGoodsList();
			bindOrderStatus();
			bindCoupons();
			bindOrderTimes();
		}
	}

	private void bindGoodsList() {
		this.merchantName.setText(this.orderDetail.getMerchant().getMerchantName());
		// The adapter shares the detail's own goods list.
		this.goodsAdapter = new OrderStatusGoodsItemAdapter(this, this.orderDetail.getDetails(), -1L);
		this.goodsListView.setAdapter(this.goodsAdapter);

		// Goods count is the sum of quantities, not of rows: lines with num 2 and 3 show 5.
		int count = 0;
		for (OrderInChildModel c : this.orderDetail.getDetails()) {
			count += c.getNum();
		}
		this.goodsCountText.setText(getString(R.string.shop_order_total_count, count));
		// A null or empty remark still fills the label, with an empty value.
		if (!TextUtils.isEmpty(this.orderDetail.getOrder().getRemark())) {
			this.remarkText.setText(getString(R.string.order_remark, this.orderDetail.getOrder().getRemark()));
		} else {
			this.remarkText.setText(getString(R.string.order_remark, ""));
		}
	}

	private void showCancelDialog(final long orderId) {
		final Dialog hintDialog = new MyDialog(this, R.style.hint_dialog_style);
		hintDialog.setContentView(R.layout.delete_address_dialog);
		TextView hintContent = (TextView) hintDialog.findViewById(R.id.tv_custom_dialog_content);
		hintContent.setText("确认取消该订单？");
		// The order id is handed to the confirm listener; nothing is sent until the buyer
		// confirms.
		hintDialog.findViewById(R.id.tv_custom_dialog_confirm).setOnClickListener(new CancelOrderConfirmListener(this, hintDialog, orderId));
		hintDialog.findViewById(R.id.tv_custom_dialog_cancel).setOnClickListener(new OrderDetailDismissListener(this, hintDialog));
		hintDialog.show();
	}

	private void bindCoupons() {
		// With no coupons both flags keep their current values and only the total is recomputed.
		if ((this.orderDetail.getCoupons() != null) && (this.orderDetail.getCoupons().size() > 0)) {
			// Orders awaiting payment let the buyer toggle coupons; others only show the applied ones
			if (this.orderDetail.getOrder().getStatus() == 30) {
				// 0 is View.VISIBLE; the payable layout uses tappable coupon rows.
				this.payCouponLayout.setVisibility(0);

				OrderConfirmCouponModel couponOne = ((OrderConfirmCouponModel) this.orderDetail.getCoupons().get(0));
				this.payCouponOneText.setText(getString(R.string.coupon_content_two, couponOne.getName(), String.valueOf(couponOne.getWorth()), String.valueOf(couponOne.getFullAmount())));

				// Every coupon on a payable order starts selected, so the first total shown
				// already has all coupons deducted.
				this.couponOneSelected = true;
				this.payCouponOneText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon, 0,
						R.drawable.success_icon, 0);

				if (this.orderDetail.getCoupons().size() == 1) {
					// Hiding the second row keeps couponTwoSelected false, so index 1 is never
					// read for a one-coupon order.
					this.payCouponTwoText.setVisibility(View.GONE);
				} else {
					OrderConfirmCouponModel couponTwo = ((OrderConfirmCouponModel) this.orderDetail.getCoupons().get(1));
					this.payCouponTwoText.setText(getString(R.string.coupon_content_two, couponTwo.getName(), String.valueOf(couponTwo.getWorth()), String.valueOf(couponTwo.getFullAmount())));

					this.couponTwoSelected = true;
					this.payCouponTwoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon, 0, R.drawable.success_icon, 0);
				}
			} else {
				// For non-payable statuses coupons are shown as fixed name and "- amount" rows
				// with no toggle, but they still count as selected for the total.
				this.unpaidCouponLayout.setVisibility(0);
				this.unpaidCouponOneName.setText(((OrderConfirmCouponModel) this.orderDetail.getCoupons().get(0)).getName());
				this.unpaidCouponOneWorth.setText("- " + getString(R.string.rmb, String.valueOf(((OrderConfirmCouponModel) this.orderDetail
								.getCoupons().get(0)).getWorth())));
				this.couponOneSelected = true;

				if (this.orderDetail.getCoupons().size() == 1) {
					this.unpaidCouponTwoLayout.setVisibility(View.GONE);
				} else {
					this.unpaidCouponTwoName.setText(((OrderConfirmCouponModel) this.orderDetail.getCoupons().get(1)).getName());
					this.unpaidCouponTwoWorth.setText("- " + getString(R.string.rmb,
							String.valueOf(((OrderConfirmCouponModel) this.orderDetail.getCoupons().get(1)).getWorth())));
					this.couponTwoSelected = true;
				}
			}
		}
		// Runs on every detail, so the total reflects the flags just set.
		refreshTotalPrice();
	}

	private void showRebuyDialog(final long orderId) {
		final Dialog hintDialog = new MyDialog(this, R.style.hint_dialog_style);
		hintDialog.setContentView(R.layout.delete_address_dialog);
		TextView hintContent = (TextView) hintDialog.findViewById(R.id.tv_custom_dialog_content);
		hintContent.setText("确认再次购买？");
		// Same dialog layout as the cancel dialog; only the text and the confirm listener differ.
		hintDialog.findViewById(R.id.tv_custom_dialog_confirm).setOnClickListener(new BuyAgainDialogListener(this, hintDialog, orderId));
		hintDialog.findViewById(R.id.tv_custom_dialog_cancel).setOnClickListener(new OrderDetailCloseListener(this, hintDialog));
		hintDialog.show();
	}

	/**
	 * Dates use yyyy-MM-dd in the device time zone, treating the stored values as epoch
	 * milliseconds. Pay type 1 shows online; any other value shows offline.
	 */
	private void bindOrderTimes() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		OrderModel order = this.orderDetail.getOrder();

		String payType = getString(R.string.online_pay);
		// Pay type 0, 2 or any other non-1 value all show the offline label.
		if (order.getPayType() != 1) {
			payType = getString(R.string.offline_pay);
		}
		this.payTypeText.setText(getString(R.string.pay_type, payType));
		this.createTimeText.setText(getString(R.string.create_time, sdf.format(new Date(order.getCreateTime()))));
		// Pay time is shown only when positive; otherwise payTimeText keeps whatever visibility
		// the layout gives it.
		if (order.getPayTime() > 0L) {
			this.payTimeText.setVisibility(View.VISIBLE);
			this.payTimeText.setText(getString(R.string.pay_time, sdf.format(new Date(order.getPayTime()))));
		}
	}

	private void bindOrderStatus() {
		// Each case picks the labels that onClick's primary and secondary branches must match; a
		// status code added here needs a matching branch there.
		switch (this.orderDetail.getOrder().getStatus()) {
		case 10:
			this.primaryButton.setText(getString(R.string.order_cancel));
			this.secondaryButton.setText(getString(R.string.order_remind_confirm));
			setTitleContent("待商家确认订单");
			break;
		case 20:
			this.primaryButton.setText(getString(R.string.order_confirm));
			this.secondaryButton.setText(getString(R.string.order_buy_again));
			setTitleContent("待我确认订单");
			break;
		case 30:
			this.primaryButton.setText(getString(R.string.order_cancel));
			this.secondaryButton.setText(getString(R.string.order_pay));
			setTitleContent("待付款订单");
			break;
		case 40:
			this.primaryButton.setText(getString(R.string.order_send_goods));
			this.secondaryButton.setText(getString(R.string.order_buy_again));
			setTitleContent("待发货订单");
			break;
		case 50:
			this.primaryButton.setText(getString(R.string.order_check_logistics));
			this.secondaryButton.setText(getString(R.string.order_buy_again));
			setTitleContent("已发货订单");
			break;
		case 60:
			// Completed and cancelled orders hide only the primary button, leaving the rebuy
			// action.
			this.primaryButton.setVisibility(View.INVISIBLE);
			this.secondaryButton.setText(getString(R.string.order_buy_again));
			setTitleContent("已完成订单");
			break;
		case 70:
			this.primaryButton.setVisibility(View.INVISIBLE);
			this.secondaryButton.setText(getString(R.string.order_buy_again));
			setTitleContent("已取消订单");
			break;
		default:
			// An unknown status hides both buttons and leaves the title unchanged.
			this.primaryButton.setVisibility(View.INVISIBLE);
			this.secondaryButton.setVisibility(View.INVISIBLE);

			break;
		}
	}

	/**
	 * Recomputes from the goods lines each time instead of adjusting the previous total, so
	 * toggling a coupon off and on returns to the same figure.
	 */
	private void refreshTotalPrice() {
		double totalPrice = 0;
		for (OrderInChildModel c : this.orderDetail.getDetails()) {
			double count = c.getNum();
			// Each line total is passed through StringUtil.d4d before summing: prices 12.5 × 2 and
			// 3.0 × 1 give 25 + 3 = 28.
			totalPrice += StringUtil.d4d(c.getPrice() * count);
		}
		// Deducting a coupon worth 5 from that 28 shows 23; the result is not clamped, so coupons
		// worth more than the goods give a negative total.
		if (this.couponOneSelected)
			totalPrice -= ((OrderConfirmCouponModel) this.orderDetail.getCoupons().get(0)).getWorth();
		if (this.couponTwoSelected) {
			totalPrice -= ((OrderConfirmCouponModel) this.orderDetail.getCoupons().get(1)).getWorth();
		}
		this.totalPriceText.setText(getString(R.string.rmb, String.valueOf(StringUtil
				.d4d(totalPrice))));
	}

	@Override
	public void initView() {
		this.receiverName = ((TextView) findViewById(R.id.tv_order_detail_receiver_name));
		this.receiverAddress = ((TextView) findViewById(R.id.tv_order_detail_address));
		this.receiverPhone = ((TextView) findViewById(R.id.tv_order_detail_receiver_phone));
		this.primaryButton = ((TextView) findViewById(R.id.btn_order_detail_primary));
		this.secondaryButton = ((TextView) findViewById(R.id.btn_order_detail_secondary));
		this.payCouponOneText = ((TextView) findViewById(R.id.tv_order_detail_pay_coupon_one));
		this.payCouponTwoText = ((TextView) findViewById(R.id.tv_order_detail_pay_coupon_two));
		this.payCouponLayout = ((LinearLayout) findViewById(R.id.order_pay_coupon_layout));
		this.unpaidCouponLayout = ((LinearLayout) findViewById(R.id.order_confirm_coupon_layout));
		this.unpaidExtraLayout = ((LinearLayout) findViewById(R.id.order_confirm_coupon_extra_layout));
		this.unpaidCouponOneName = ((TextView) findViewById(R.id.tv_order_confirm_coupon_one_name));
		this.unpaidCouponOneWorth = ((TextView) findViewById(R.id.tv_order_confirm_coupon_one_worth));
		this.unpaidCouponTwoLayout = ((LinearLayout) findViewById(R.id.order_confirm_coupon_two_layout));
		this.unpaidCouponTwoName = ((TextView) findViewById(R.id.tv_order_confirm_coupon_two_name));
		this.unpaidCouponTwoWorth = ((TextView) findViewById(R.id.tv_order_confirm_coupon_two_worth));

		this.merchantName = ((TextView) findViewById(R.id.tv_order_detail_merchant_name));
		this.goodsListView = ((CustomerListView) findViewById(R.id.order_detail_goods_list));
		this.goodsCountText = ((TextView) findViewById(R.id.tv_order_detail_goods_count));
		this.remarkText = ((TextView) findViewById(R.id.tv_order_detail_goods_remark));

		this.totalPriceText = ((TextView) findViewById(R.id.tv_order_detail_total_price));
		this.payTypeText = ((TextView) findViewById(R.id.tv_order_detail_pay_type));
		this.createTimeText = ((TextView) findViewById(R.id.tv_order_detail_create_time));
		this.payTimeText = ((TextView) findViewById(R.id.tv_order_detail_pay_time));

		// Item clicks in the goods list go to the listener built with this activity at field
		// initialisation.
		this.goodsListView.setOnItemClickListener(this.goodsItemClickListener);

		this.mTitle.setText(getString(R.string.order_details));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Coupon rows only act on payable orders, where they are visible; each tap flips the flag,
		// swaps the end icon, and recomputes the total.
		case R.id.tv_order_detail_pay_coupon_one:
			this.couponOneSelected = (!this.couponOneSelected);
			if (this.couponOneSelected)
				this.payCouponOneText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon, 0,
						R.drawable.success_icon, 0);
			else {
				this.payCouponOneText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon, 0,
						R.drawable.uncheck_icon, 0);
			}
			refreshTotalPrice();
			break;
		case R.id.tv_order_detail_pay_coupon_two:
			this.couponTwoSelected = (!this.couponTwoSelected);

			if (this.couponTwoSelected)
				this.payCouponTwoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon, 0,
						R.drawable.success_icon, 0);
			else {
				this.payCouponTwoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon, 0,
						R.drawable.uncheck_icon, 0);
			}
			refreshTotalPrice();
			break;
		case R.id.btn_order_detail_primary:
			// Status 60, 70 or unknown falls through with no action, matching the primary button
			// being hidden for those.
			switch (this.orderDetail.getOrder().getStatus()) {
			case 10:
			// Cancelling goes through a confirmation dialog first, while the other primary actions
			// post immediately.
			case 30:
				showCancelDialog(this.orderDetail.getOrder().getId());
				break;
			case 40:
				postOrderAction(this.orderDetail.getOrder().getId(), "https://api.mall.example/bOrder/notifySend", "已提醒卖家发货");
				break;
			case 20:
				postOrderAction(this.orderDetail.getOrder().getId(), "https://api.mall.example/bOrder/confirm", "已确认订单");
				break;
			case 50:
				postOrderAction(this.orderDetail.getOrder().getId(), "https://api.mall.example/bOrder/confirmReceipt",
						"已确认收货");
			}

			break;
		case R.id.btn_order_detail_secondary:
			switch (this.orderDetail.getOrder().getStatus()) {
			case 10:
				postOrderAction(this.orderDetail.getOrder().getId(), "https://api.mall.example/bOrder/notifyConfirm", "已提醒卖家确认");
				break;
			case 30:
				Intent i = new Intent();
				i.setClass(this, PayActivity.class);
				i.putExtra("order_id", this.orderDetail.getOrder().getId());

				// Builds a comma-separated id list from the selected coupons: ids 11 and 12 give
				// "11,12", only the second gives "12", none gives an empty string.
				StringBuffer sb = new StringBuffer();
				if (this.couponOneSelected) {
					sb.append(((OrderConfirmCouponModel) this.orderDetail.getCoupons().get(0)).getId());
				}
				if (this.couponTwoSelected) {
					if (sb.toString().length() > 0) {
						sb.append(",");
					}
					sb.append(((OrderConfirmCouponModel) this.orderDetail.getCoupons().get(1)).getId());
				}

				i.putExtra("order_coupon_id", sb.toString());
				// The price extra is the order total from the server, not the coupon-adjusted
				// figure shown in totalPriceText.
				i.putExtra("order_price", String.valueOf(this.orderDetail.getOrder().getTotalPrice()));
				startActivity(i);
				break;
			case 20:
			case 40:
			case 50:
			case 60:
			case 70:
				showRebuyDialog(this.orderDetail.getOrder().getId());

				break;
			}

			break;
		case R.id.tv_order_detail_merchant_phone:
			if (this.orderDetail != null) {
				String phone = this.orderDetail.getMerchant().getContactPhone();
				// Dials through the Uxin SDK when the application reports it valid, otherwise
				// through DeviceUtils.call.
				if (!MallApplication.getInstance().isUxIsValid()) {
					DeviceUtils.call(this, phone);
				} else {
					USDKCommonManager.getInstance().dialPhoneByUxinSDK(this,
							phone);
				}
			}
			break;
		case R.id.tv_order_detail_merchant_chat:
			if (this.orderDetail != null) {
				MerchantInfoEntity merchant = this.orderDetail.getMerchant();
				String userId = String.valueOf(merchant.getId());
				String userName = merchant.getMerchantName();
				String headUrl = merchant.getMerchantLogo();

				// When the merchant's id equals the logged-in chat user, a toast is shown and no
				// chat is opened.
				if (userId.equals(EMClient.getInstance().getCurrentUser())) {
					Toast.makeText(this, R.string.im_can_not_send, Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(this, ChatActivity.class);
				// The merchant id, name and logo travel as strings so the chat screen can show the
				// peer without a lookup.
				intent.putExtra("chatType", 1);
				intent.putExtra("userId", userId);
				intent.putExtra("userName", userName);
				intent.putExtra("headUrl", headUrl);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
