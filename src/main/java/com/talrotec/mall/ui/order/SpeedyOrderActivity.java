/*
 * Quick-purchase screen. It loads merchant groups with their goods, lists the goods with editable
 * counts and sends the chosen ones either to the cart or to order validation. The row list built
 * by initGoodsAdapter backs both submit paths; until that list exists, both buttons do nothing.
 * Server replies arrive through the callback fields, each built with this activity, and
 * startConfirmOrder opens the confirm screen with an OrderInModel.
 */
package com.talrotec.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.FastGoodsModel;
import com.talrotec.mall.model.FastOrderDetailModel;
import com.talrotec.mall.model.FastOrderModel;
import com.talrotec.mall.model.OrderInModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速进货
 * @class com.talrotec.mall.ui.order.SpeedyOrderActivity
 *
 */
public class SpeedyOrderActivity extends BaseActivity {

	private LinearLayout bottomLayout;
	private ListView goodsListView;

	private OrderSpeedyItemAdapter adapter;

	/**
	 * These listeners and callbacks are created once at field initialization and hold this
	 * activity. The three callbacks receive the merchant list, the add-to-cart reply and the
	 * validation reply.
	 */
	private OrderSpeedyItemAdapter.OnShopClickListener shopClickListener = new SpeedyOrderShopClickListener(
			this);
	private HttpRequestCallBack<FastOrderModel> merchantCallBack = new SpeedyOrderListCallback(
			this);
	private HttpRequestCallBack<String> addCartCallBack = new SpeedyOrderMessageCallback(
			this);
	private HttpRequestCallBack<OrderInModel> validateCallBack = new SpeedyOrderInCallback(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initView and bindClickListeners look up views by id.
		setContentView(R.layout.activity_speedy_order);

		init();

		setTitleContent(R.string.title_speedy_order);

		bindClickListeners();

		// The merchant request is sent last, once the views and listeners exist.
		loadMerchants();
	}

	@Override
	public void initView() {
		goodsListView = (ListView) findViewById(R.id.speedy_listview);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

	}

	private void bindClickListeners() {
		// Both buttons route to this activity's onClick, which tells them apart by view id.
		findViewById(R.id.immediately_buy_diver_img_btn).setOnClickListener(
				this);
		findViewById(R.id.immediately_buy_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.immediately_buy_btn:
			buyImmediately();

			// Each button also records an analytics event after its request starts.
			MobclickAgent.onEvent(this, "BuyImmediately_QuickOrder");
			break;
		case R.id.immediately_buy_diver_img_btn:
			submitAddToCart();

			MobclickAgent.onEvent(this, "JoinShoppingCart_QuickOrder");
			break;
		}
	}

	void startConfirmOrder(OrderInModel item) {
		Intent intent = new Intent();
		intent.setClass(this, OrderConfirmActivity.class);
		intent.putExtra("order_list_item", item);
		// The item travels as an extra under order_list_item, and order_type is fixed at 1 for
		// this screen.
		intent.putExtra("order_type", 1);
		startActivity(intent);
	}

	// 加入购物车
	private void addToCart(String productIdxs, String priceFactor1s,
			String priceFactor2s, String nums) {
		// Each argument is a comma-joined list in the same row order, so the n-th entries of all
		// four lists describe one product.
		showLoadingDialog();

		JSONObject request = new JSONObject();

		request.put("idx", productIdxs);
		request.put("priceFactor1", priceFactor1s);
		request.put("priceFactor2", priceFactor2s);
		request.put("num", nums);

		HttpRequestURL requestURL = new HttpRequestURL(
				"https://api.shop.example/shopCar/addShopCar");
		HttpRequestManager.sendRequest(requestURL, request, addCartCallBack,
				String.class);
	}

	private void validateOrder(String ids, String productIdxs,
			String priceFactor1s, String priceFactor2s, String nums,
			String prices) {

		// Takes the same lists plus merchant ids and prices, grouped by merchant. Groups are split
		// by a backtick and products within a group by a comma, and the i-th group of each list
		// belongs to the i-th merchant id.
		showLoadingDialog();

		JSONObject request = new JSONObject();

		request.put("merchantIds", ids);
		request.put("productIdxs", productIdxs);
		request.put("priceFactor1s", priceFactor1s);
		request.put("priceFactor2s", priceFactor2s);
		request.put("nums", nums);
		request.put("prices", prices);

		HttpRequestURL requestURL = new HttpRequestURL(
				"https://api.shop.example/bOrder/validate");
		HttpRequestManager.sendRequest(requestURL, request, validateCallBack,
				OrderInModel.class);
	}

	void initGoodsAdapter(List<FastOrderDetailModel> merchantOrdres) {
		// Flattens merchant groups into one row list. Every goods row starts at a buy count of 1,
		// and the first row of each merchant is marked as a title carrying that merchant's name
		// and id. For example, merchant A with a1, a2 and merchant B with b1 give the rows a1
		// (title A), a2, b1 (title B). A merchant with no goods adds no row, so it has no title
		// either.
		List<FastGoodsModel> goods = new ArrayList<FastGoodsModel>();

		int size = merchantOrdres.size();
		for (int i = 0; i < size; i++) {
			FastOrderDetailModel model = merchantOrdres.get(i);

			List<FastGoodsModel> details = model.getDetails();

			int detailSize = details.size();
			for (int j = 0; j < detailSize; j++) {
				FastGoodsModel FastGoodsModel = details.get(j);
				FastGoodsModel.setBuyNum(1);
				FastGoodsModel.setIsTitle(false);
				if (j == 0) {
					FastGoodsModel.setIsTitle(true);
					FastGoodsModel.setMerchantName(model.getMerchant()
							.getMerchantName());
					FastGoodsModel.setMerchantId(model.getMerchant()
							.getMerchantId());
				}
				goods.add(FastGoodsModel);
			}
		}

		// Each call builds a new adapter that replaces any earlier one.
		adapter = new OrderSpeedyItemAdapter(this);
		adapter.setListener(shopClickListener);
		adapter.setDataList(goods);
		goodsListView.setAdapter(adapter);
	}

	// 加入购物车
	private void submitAddToCart() {
		// No goods have loaded yet, so there is nothing to send.
		if (adapter == null) {
			return;
		}
		List<FastGoodsModel> models = adapter.getData();

		StringBuilder productIdxs = new StringBuilder();
		StringBuilder priceFactor1s = new StringBuilder();
		StringBuilder priceFactor2s = new StringBuilder();
		StringBuilder nums = new StringBuilder();

		for (FastGoodsModel model : models) {
			// Only rows with a count above 0 are sent. For example, idx 11, 12, 13 with counts 2,
			// 0, 3 give idx "11,13" and num "2,3".
			if (model.getBuyNum() > 0) {

				// A comma goes before every entry except the first, which keeps the four lists
				// aligned.
				if (productIdxs.toString().length() > 0) {
					productIdxs.append(",");
					priceFactor1s.append(",");
					priceFactor2s.append(",");
					nums.append(",");
				}
				productIdxs.append(model.getProductIdx());
				priceFactor1s.append(model.getPriceFactor1());
				priceFactor2s.append(model.getPriceFactor2());
				nums.append(model.getBuyNum());
			}
		}

		// No row had a count above 0.
		if (productIdxs.toString().length() == 0) {
			showToast(R.string.toast_select_goods_first);
		} else {
			addToCart(productIdxs.toString(), priceFactor1s.toString(),
					priceFactor2s.toString(), nums.toString());
		}

	}

	private void buyImmediately() {
		if (adapter == null) {
			return;
		}
		List<FastGoodsModel> models = adapter.getData();

		StringBuilder ids = new StringBuilder();
		StringBuilder productIdxs = new StringBuilder();
		StringBuilder priceFactor1s = new StringBuilder();
		StringBuilder priceFactor2s = new StringBuilder();
		StringBuilder nums = new StringBuilder();
		StringBuilder prices = new StringBuilder();

		// Holds the latest title row whose merchant id has not been written yet.
		FastGoodsModel merchantTitle = null;
		for (FastGoodsModel model : models) {
			if (model.isTitle()) {
				merchantTitle = model;
			}
			if (model.getBuyNum() > 0) {

				// 每个商家之间用 ` 分隔，同一商家的商品之间用 , 分隔
				if (merchantTitle != null) {
					// A merchant id and its backtick are written with that merchant's first goods
					// row that has a buy count above 0.
					if (ids.length() > 0) {
						ids.append("`");
						productIdxs.append("`");
						priceFactor1s.append("`");
						priceFactor2s.append("`");
						nums.append("`");
						prices.append("`");
					}
					ids.append(merchantTitle.getMerchantId());
					merchantTitle = null;
				}

				// Within a group, entries are comma-separated, but the comma is skipped right
				// after a backtick. For example, rows a1 (title A, count 2), a2 (count 0), b1
				// (title B, count 0) and b2 (count 1) give ids "A`B" and productIdxs "a1`b2".
				if (productIdxs.toString().length() > 0
						&& !productIdxs.toString().endsWith("`")) {
					productIdxs.append(",");
					priceFactor1s.append(",");
					priceFactor2s.append(",");
					nums.append(",");
					prices.append(",");
				}

				productIdxs.append(model.getProductIdx());
				priceFactor1s.append(model.getPriceFactor1());
				priceFactor2s.append(model.getPriceFactor2());
				nums.append(model.getBuyNum());
				prices.append(model.getPrice());
			}
		}

		// An empty ids value means no row with a count above 0 came after a title row.
		if (ids.toString().length() == 0) {
			showToast(R.string.toast_select_goods_first);
		} else {
			validateOrder(ids.toString(), productIdxs.toString(),
					priceFactor1s.toString(), priceFactor2s.toString(),
					nums.toString(), prices.toString());
		}
	}

	private void loadMerchants() {
		showLoadingDialog();

		JSONObject request = new JSONObject();

		// Requests page 0 with a page size of 50; this screen never asks for another page.
		request.put("pageNo", 0);
		request.put("pageSize", 50);

		HttpRequestURL requestURL = new HttpRequestURL(
				"https://api.shop.example/bMerchant/buyedMerchant");

		HttpRequestManager.sendRequest(requestURL, request, merchantCallBack,
				FastOrderModel.class);

	}

}
