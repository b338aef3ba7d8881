/*
 * Shows one merchant's shop page: a banner, recommended goods, claimable coupons and a quick-order
 * list from the buyedMerchantGoods request, plus phone, chat, add-to-cart and buy-now buttons.
 * Views are bound in initView during onViewCreated. The page is filled only when iniData receives
 * a ShopDetailModel, and that model is kept for the buttons. Each network request opens the
 * loading dialog and hands its result to a small callback class, which closes the dialog and calls
 * back into package-private methods here. The quick-order rows live in fastOrderLayout, and their
 * chosen quantities are read back from it when an order is placed.
 */
package com.talrotec.mall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.CouponModel;
import com.talrotec.mall.model.FastGoodsMainModel;
import com.talrotec.mall.model.FastGoodsModel;
import com.talrotec.mall.model.GoodsModel;
import com.talrotec.mall.model.OrderInModel;
import com.talrotec.mall.model.ShopBannerModel;
import com.talrotec.mall.model.ShopDetailModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.view.scrollloop.AutoScrollPlayView;
import com.talrotec.mall.ui.im.ChatActivity;
import com.talrotec.mall.ui.login.LoginActivity;
import com.talrotec.mall.ui.main.adapter.CouponAdapter;
import com.talrotec.mall.ui.main.adapter.GoodsAdapter;
import com.talrotec.mall.ui.main.view.CustomerGridView;
import com.talrotec.mall.ui.main.view.FastOrderItemLayout;
import com.talrotec.mall.ui.order.OrderConfirmActivity;
import com.talrotec.mall.util.AppUtils;
import com.talrotec.mall.util.DeviceUtils;
import com.talrotec.mall.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.yx.api.USDKCommonManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店首页
 * 
 */
public class ShopFragment extends BaseFragment {

	private AutoScrollPlayView bannerView;
	private CustomerGridView goodsGridView;
	/**
	 * Package-private so GoodsItemClickListener can look up the tapped item. It is created lazily
	 * by showGoods and reused afterwards.
	 */
	GoodsAdapter goodsAdapter;
	private LinearLayout couponLayout;
	private CustomerGridView couponGridView;
	private LinearLayout fastOrderLayout;
	/**
	 * Made visible by showFastGoods once at least one quick-order row has been built.
	 */
	private LinearLayout fastOrderContainer;

	private TextView phoneButton;
	private TextView messageButton;
	private TextView orderJoinButton;
	private TextView buyNowButton;

	/**
	 * Both empty views are shown when the list is null or empty and hidden when rows are built.
	 */
	private View emptyView;
	private View emptyHintView;

	/**
	 * Set by iniData and null until then, which is why the phone and message handlers check it
	 * before use.
	 */
	private ShopDetailModel shopDetail;

	/**
	 * The listeners and callbacks are created once with the fragment and reused for every request
	 * or click of their kind.
	 */
	private AdapterView.OnItemClickListener goodsItemClickListener = new GoodsItemClickListener(this);

	private CouponAdapter couponAdapter;
	private CouponAdapter.GetCouponClickListener couponClickListener = new CouponGetClickListener(this);

	private HttpRequestCallBack<FastGoodsMainModel> fastGoodsCallBack = new FastGoodsRequestCallBack(this);
	private HttpRequestCallBack<String> couponReceiveCallBack = new CouponReceiveCallBack(this);
	private HttpRequestCallBack<String> shopCarAddCallBack = new ShopCarAddCallBack(this);
	private HttpRequestCallBack<OrderInModel> orderValidateCallBack = new OrderValidateCallBack(this);

	/**
	 * Requests the first page of this merchant's buyedMerchantGoods list, at most 50 entries.
	 * shopDetail must already be set, so iniData calls this only after storing the model.
	 * FastGoodsRequestCallBack closes the loading dialog opened here.
	 */
	private void loadBuyedGoods() {
		showLoadingDialog();
		JSONObject object = new JSONObject();
		object.put("merchantId", shopDetail.getMerchantInfo().getMerchantId());
		object.put("pageNo", 0);
		object.put("pageSize", 50);
		HttpRequestManager.sendRequest(new HttpRequestURL("http://shop.example/bMerchant/buyedMerchantGoods"), object, fastGoodsCallBack, FastGoodsMainModel.class);
	}

	/**
	 * Rebuilds the quick-order rows by removing old rows and adding one FastOrderItemLayout per
	 * item. On a null or empty list only the two empty views are made visible, and the container
	 * and any rows already shown are left as they are.
	 */
	final void showFastGoods(List<FastGoodsModel> datas) {
		if (datas == null || datas.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			emptyHintView.setVisibility(View.VISIBLE);
			return;
		}
		emptyView.setVisibility(View.GONE);
		emptyHintView.setVisibility(View.GONE);
		fastOrderContainer.setVisibility(View.VISIBLE);
		fastOrderLayout.removeAllViews();
		for (FastGoodsModel data : datas) {
			FastOrderItemLayout fastItem = new FastOrderItemLayout(getActivity());
			fastItem.initData(data);
			fastOrderLayout.addView(fastItem);
		}
	}

	/**
	 * Claims a coupon by id; CouponReceiveCallBack closes the dialog and reports the outcome. It
	 * is reached from CouponGetClickListener only after that listener has found a session key.
	 */
	void receiveCoupon(long id) {
		showLoadingDialog();
		JSONObject object = new JSONObject();
		object.put("couponId", id);
		HttpRequestManager.sendRequest(new HttpRequestURL("http://shop.example/coupon/receiveCoupon"), object, couponReceiveCallBack, String.class);
	}

	/**
	 * Called by OrderValidateCallBack with the validated order. The OrderInModel and an order_type
	 * of 1 are passed as extras to OrderConfirmActivity.
	 */
	void startOrderConfirm(OrderInModel inModel) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), OrderConfirmActivity.class);
		intent.putExtra("order_list_item", inModel);
		intent.putExtra("order_type", 1);
		startActivity(intent);
	}

	/**
	 * Sends the comma-joined lists built by submitInOrder as one add-to-cart request. The four
	 * strings hold the same number of entries in the same order.
	 */
	private void addShopCar(String idx_s, String priceFactor1_s, String priceFactor2_s, String num_s) {
		showLoadingDialog();
		JSONObject object = new JSONObject();
		object.put("idx", idx_s);
		object.put("priceFactor1", priceFactor1_s);
		object.put("priceFactor2", priceFactor2_s);
		object.put("num", num_s);
		HttpRequestManager.sendRequest(new HttpRequestURL("http://shop.example/shopCar/addShopCar"), object, shopCarAddCallBack, String.class);
	}

	/**
	 * Sends the lists built by buyImmediately for validation. merchantIds holds a single id, while
	 * the other five are parallel comma-joined lists with one entry per chosen good.
	 */
	private void validateOrder(String mechartIds_s, String proIdx_s, String priceFactor1_s, String priceFactor2_s, String num_s, String prices_s) {
		showLoadingDialog();
		JSONObject object = new JSONObject();
		object.put("merchantIds", mechartIds_s);
		object.put("productIdxs", proIdx_s);
		object.put("priceFactor1s", priceFactor1_s);
		object.put("priceFactor2s", priceFactor2_s);
		object.put("nums", num_s);
		object.put("prices", prices_s);
		HttpRequestManager.sendRequest(new HttpRequestURL("http://shop.example/bOrder/validate"), object, orderValidateCallBack, OrderInModel.class);
	}

	/**
	 * Only the picture URLs reach the banner, and they keep the order of the list.
	 */
	private void bindBanner(List<ShopBannerModel> datas) {
		List<String> urls = new ArrayList<String>();
		for (ShopBannerModel model : datas) {
			urls.add(model.getPicUrl());
		}
		bannerView.bindAutoScrollPlayViewData(urls);
	}

	/**
	 * Reads the FastGoodsModel behind every quick-order row and joins those with a buy quantity
	 * above zero into four parallel comma-separated strings. For example, rows with productIdx 11,
	 * 12, 13 and quantities 2, 0, 3 give idx "11,13" and num "2,3". If no row has a quantity, a
	 * hint toast is shown and nothing is sent.
	 */
	private void submitInOrder() {
		int count = fastOrderLayout.getChildCount();
		List<FastGoodsModel> datas = new ArrayList<FastGoodsModel>();
		for (int i = 0; i < count; i++) {
			// The cast holds because showFastGoods adds only FastOrderItemLayout children to this
			// layout.
			FastOrderItemLayout item = (FastOrderItemLayout) fastOrderLayout.getChildAt(i);
			FastGoodsModel fastItem = item.getData();
			datas.add(fastItem);
		}
		StringBuilder idx_s = new StringBuilder();
		StringBuilder priceFactor1_s = new StringBuilder();
		StringBuilder priceFactor2_s = new StringBuilder();
		StringBuilder num_s = new StringBuilder();
		for (FastGoodsModel model : datas) {
			if (model.getBuyNum() > 0) {
				// A comma goes before every entry except the first. The idx builder alone makes
				// this choice for all four builders, so they stay aligned.
				if (idx_s.toString().length() > 0) {
					idx_s.append(",");
					priceFactor1_s.append(",");
					priceFactor2_s.append(",");
					num_s.append(",");
				}
				idx_s.append(model.getProductIdx());
				priceFactor1_s.append(model.getPriceFactor1());
				priceFactor2_s.append(model.getPriceFactor2());
				num_s.append(model.getBuyNum());
			}
		}
		if (idx_s.toString().length() == 0) {
			showToast(R.string.hint_no_shop);
			return;
		}
		addShopCar(idx_s.toString(), priceFactor1_s.toString(), priceFactor2_s.toString(), num_s.toString());
	}

	/**
	 * Builds the same parallel lists as submitInOrder plus prices, and also records one merchant
	 * id. Only the first chosen good supplies the merchant id, so with quantities 0, 1, 4 the id
	 * comes from the second row.
	 */
	private void buyImmediately() {
		int count = fastOrderLayout.getChildCount();
		List<FastGoodsModel> datas = new ArrayList<FastGoodsModel>();
		for (int i = 0; i < count; i++) {
			FastOrderItemLayout item = (FastOrderItemLayout) fastOrderLayout.getChildAt(i);
			FastGoodsModel fastItem = item.getData();
			datas.add(fastItem);
		}
		StringBuilder merchantIds_s = new StringBuilder();
		StringBuilder proIdx_s = new StringBuilder();
		StringBuilder priceFactor1_s = new StringBuilder();
		StringBuilder priceFactor2_s = new StringBuilder();
		StringBuilder num_s = new StringBuilder();
		StringBuilder prices_s = new StringBuilder();
		for (FastGoodsModel model : datas) {
			if (model.getBuyNum() > 0) {
				// merchantIds_s is written only once, so after the loop it also shows whether any
				// good was chosen.
				if (merchantIds_s.toString().length() == 0) {
					merchantIds_s.append(model.getMerchantId());
				}
				if (proIdx_s.toString().length() > 0) {
					proIdx_s.append(",");
					priceFactor1_s.append(",");
					priceFactor2_s.append(",");
					num_s.append(",");
					prices_s.append(",");
				}
				proIdx_s.append(model.getProductIdx());
				priceFactor1_s.append(model.getPriceFactor1());
				priceFactor2_s.append(model.getPriceFactor2());
				num_s.append(model.getBuyNum());
				prices_s.append(model.getPrice());
			}
		}
		if (merchantIds_s.toString().length() == 0) {
			showToast(R.string.hint_no_shop);
			return;
		}
		validateOrder(merchantIds_s.toString(), proIdx_s.toString(), priceFactor1_s.toString(), priceFactor2_s.toString(), num_s.toString(), prices_s.toString());
	}

	/**
	 * Fills the page from a loaded shop. initView must already have run, because every bind step
	 * uses its views. The model is stored before loadBuyedGoods, which reads the merchant id from
	 * it, and that request is made only when a session key exists.
	 */
	public void iniData(ShopDetailModel model) {
		shopDetail = model;
		bindBanner(model.getMerchantBannerList());
		showGoods(model.getMerchantSuggestProductList());
		showCoupons(model.getMerchantCouponList());
		if (!TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
			loadBuyedGoods();
		}
	}

	/**
	 * The adapter is created once and reused on later calls. Cell width is the screen width minus
	 * two 15 dp and two 10 dp margins, divided by three, minus 4. On a 1080 px screen where dip2px
	 * gives 45 and 30, that is (1080 - 90 - 60) / 3 - 4 = 306.
	 */
	private void showGoods(List<GoodsModel> datas) {
		if (null == goodsAdapter) {
			goodsAdapter = new GoodsAdapter(getActivity());
			goodsAdapter.setWidth((getScreenWidth() - (StringUtil.dip2px(getActivity(), 15) * 2) - (StringUtil.dip2px(getActivity(), 10) * 2)) / 3 - 4);
			goodsGridView.setAdapter(goodsAdapter);
		}
		goodsAdapter.setDataList(datas);
	}

	/**
	 * A null or empty list hides the whole coupon section. Otherwise the adapter is created once
	 * with couponClickListener attached, and its data is replaced.
	 */
	private void showCoupons(List<CouponModel> datas) {
		if (null == datas || datas.isEmpty()) {
			couponLayout.setVisibility(View.GONE);
		} else {
			if (null == couponAdapter) {
				couponAdapter = new CouponAdapter(getActivity());
				couponAdapter.setListener(couponClickListener);
				couponGridView.setAdapter(couponAdapter);
			}
			couponLayout.setVisibility(View.VISIBLE);
			couponAdapter.setDataList(datas);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with a null root, so no parent-based layout parameters are
		// generated for its root view.
		return inflater.inflate(R.layout.fragment_shop, null);
	}

	@Override
	public void initView(View view) {
		bannerView = (AutoScrollPlayView) view.findViewById(R.id.shop_banner);
		goodsGridView = (CustomerGridView) view.findViewById(R.id.cgv);
		couponLayout = (LinearLayout) view.findViewById(R.id.layout_coupon);
		couponGridView = (CustomerGridView) view.findViewById(R.id.cgv_coupon);

		fastOrderLayout = (LinearLayout) view.findViewById(R.id.layout_choses);
		fastOrderContainer = (LinearLayout) view.findViewById(R.id.layout_second);

		goodsGridView.setOnItemClickListener(goodsItemClickListener);

		phoneButton = (TextView) view.findViewById(R.id.button_phone_shop);
		messageButton = (TextView) view.findViewById(R.id.button_message_shop);
		orderJoinButton = (TextView) view.findViewById(R.id.button_orderin_shop);
		buyNowButton = (TextView) view.findViewById(R.id.button_buynow_shop);

		emptyView = view.findViewById(R.id.text_chose);
		emptyHintView = view.findViewById(R.id.text_choses);

		// The banner gets the full display width at a 3:1 ratio, so a 1080 px wide display gives a
		// 360 px high banner. The cast requires the banner's parent to be a LinearLayout.
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) bannerView.getLayoutParams();
		DisplayMetrics metrics = DeviceUtils.getDisplayInfo(getActivity());
		params.width = metrics.widthPixels;
		params.height = metrics.widthPixels / 3;
		bannerView.setLayoutParams(params);
		bannerView.requestLayout();
		// Besides the layout params, the banner view is also given its size directly.
		bannerView.setWidth(metrics.widthPixels, metrics.widthPixels / 3);

		// Forces one redraw of the whole fragment view half a second after setup.
		view.postDelayed(new InvalidateRunnable(this, view), 500);

		// The fragment handles clicks for all four buttons itself in onClick.
		phoneButton.setOnClickListener(this);
		messageButton.setOnClickListener(this);
		orderJoinButton.setOnClickListener(this);
		buyNowButton.setOnClickListener(this);
	}

	/**
	 * Handles the four shop buttons. The chat case only prepares an Intent, which is started at
	 * the end, after its analytics event has been logged.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.button_phone_shop:
			// Without a session the user goes to login. With one, the system dialer is used unless
			// isUxIsValid is true. Nothing is dialled without shop details.
			if (TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			} else if (shopDetail != null && shopDetail.getMerchantInfo() != null) {
				if (!MallApplication.getInstance().isUxIsValid()) {
					DeviceUtils.call(getActivity(), shopDetail.getMerchantInfo().getContactPhone());
				} else {
					USDKCommonManager.getInstance().dialPhoneByUxinSDK(getActivity(), shopDetail.getMerchantInfo().getContactPhone());
				}
			}
			MobclickAgent.onEvent(getActivity(), "Phone_Shop");
			break;
		case R.id.button_message_shop:
			// A missing session leaves the method at once, so no Message_Shop event is logged. The
			// phone case, by contrast, logs its event even when it sends the user to login.
			if (TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
				AppUtils.toLoginActivity(getActivity());
				return;
			} else if (shopDetail != null && shopDetail.getMerchantInfo() != null) {
				// The chat partner's id comes from the user info, so without user info no chat is
				// opened.
				if (shopDetail.getUserInfo() == null) {
					showToast(R.string.result_error);
					return;
				}
				String toChatUsername = String.valueOf(shopDetail.getUserInfo().getUsrId());
				String name = shopDetail.getMerchantInfo().getMerchantName();
				String url = shopDetail.getMerchantInfo().getMerchantLogo();
				// Compared as a string with the chat client's current user so that a user cannot
				// open a chat with their own shop.
				if (toChatUsername.equals(EMClient.getInstance().getCurrentUser())) {
					showToast(R.string.cant_chat_with_yourself);
				} else {
					intent = new Intent(getActivity(), ChatActivity.class);
					intent.putExtra("chatType", 1);
					intent.putExtra("userName", name);
					intent.putExtra("headUrl", url);
					intent.putExtra("userId", toChatUsername);
				}
			}
			MobclickAgent.onEvent(getActivity(), "Message_Shop");
			break;
		case R.id.button_orderin_shop:
			// With no quick-order rows nothing happens and no event is logged. With rows but no
			// quantities, submitInOrder shows the hint itself.
			if (fastOrderLayout.getChildCount() > 0) {
				submitInOrder();
				MobclickAgent.onEvent(getActivity(), "InOrderJoin_Shop");
			}
			break;
		case R.id.button_buynow_shop:
			if (fastOrderLayout.getChildCount() > 0) {
				buyImmediately();
				MobclickAgent.onEvent(getActivity(), "BuyImmediately_Shop");
			}
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
}
