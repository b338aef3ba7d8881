/*
 * Shows one product. On creation or a new intent it reads the product id from the intent and sends
 * a share-info request and a detail request, each with a callback object built with this activity.
 * bindProductData then fills the header, picture banner, merchant block, favourite state,
 * description page, parameter table and sold-out overlay from the details field. All clicks go
 * through onClick, which opens the shop, chat or dialler, shows the property dialog, toggles the
 * favourite or switches the two detail tabs, mostly behind a login check or null checks on
 * details. initView must run before binding or listener registration, since both use the views it
 * looks up.
 */
package com.talrotec.mall.ui.goods;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.GoodsDetailsEntity;
import com.talrotec.mall.model.GoodPictureModel;
import com.talrotec.mall.model.ShareModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.view.scrollloop.AutoScrollPlayView;
import com.talrotec.mall.ui.im.ChatActivity;
import com.talrotec.mall.ui.login.LoginActivity;
import com.talrotec.mall.ui.main.ShopDetailActivity;
import com.talrotec.mall.ui.main.view.ShareDialog;
import com.talrotec.mall.util.AppUtils;
import com.talrotec.mall.util.DeviceUtils;
import com.umeng.analytics.MobclickAgent;
import com.yx.api.USDKCommonManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商品详情界面
 */
public class GoodsDetailsActivity extends BaseActivity {
	
	/**
	 * 轮播图
	 */
	private AutoScrollPlayView pictureBanner;
	
	private RelativeLayout headerLayout;
	/** 标题 */
	private TextView titleText;
	/** 副标题 */
	private TextView subtitleText;
	/** 价格 */
	private TextView priceText;
	
	private RelativeLayout merchantLayout;
	/** 商家logo */
	private ImageView merchantLogo;
	/** 商家名称 */
	private TextView merchantNameText;
	/** 商家品类 */
	private TextView merchantCategoryText;
	
	/** "切换上下栏显示"和"加入清单""采购下单"父布局 */
	private LinearLayout tabLayout;
	/** 联系商家 */
	private TextView contactButton;
	/** 在线沟通 */
	private TextView chatButton;
	/** 加入清单 */
	private TextView joinListButton;
	/** 采购下单 */
	private TextView buyNowButton;
	
	/** "加入收藏"父布局 */
	private LinearLayout collectLayout;
	/** "加入收藏"按钮 */
	ImageView collectIcon;
	/** 当前tab： 0,商品详情 1,参数信息 */
	private int currentTab = 0;
	/** 详情tab */
	private TextView detailTab;
	/** 详情tab底部指示条 */
	private View detailIndicator;
	/** 参数tab */
	private TextView paramTab;
	/** 参数tab底部指示条 */
	private View paramIndicator;
	/** 详情页面 */
	private WebView detailWebView;
	/** 参数页面 */
	private LinearLayout paramPanel;
	/** 参数名称列表布局 */
	private LinearLayout paramNamesLayout;
	/** 参数值列表布局 */
	private LinearLayout paramValuesLayout;
	
	/** 商品已下架覆盖层 */
	private View soldOutMask;
	/** 商品已下架提示 */
	private View soldOutBar;
	/** 商品已下架状态下显示 */
	private TextView soldOutLabel;
	
	/**
	 * Filled from the "product_id" long extra, and -1 when the extra is absent; that -1 is still
	 * sent to both requests.
	 */
	private long productId;
	
	/** 商品详情数据 */
	GoodsDetailsEntity details;
	
	/** 产品分享信息 */
	ShareModel shareModel;
	
	TextView collectText;
	
	/**
	 * Each callback is created once with this activity, so the same instance serves every request
	 * of its kind, including repeats after onNewIntent.
	 */
	private HttpRequestCallBack<GoodsDetailsEntity> productCallback = new GoodsDetailCallBack(this);
	private HttpRequestCallBack<String> collectCallback = new CollectCallBack(this);
	private HttpRequestCallBack<String> cancelCollectCallback = new UncollectCallBack(this);
	private HttpRequestCallBack<ShareModel> shareCallback = new ShareCallBack(this);
	

	/**
	 * 获取启动Intent的参数
	 */
	private void loadIntentData(){
		productId = getIntent().getLongExtra("product_id", -1);
		
		// The share request is sent before the detail request, but both are asynchronous, so
		// shareModel can still be null when share is tapped; showShareDialog then does nothing.
		requestShareData();
		
		// productIdx is sent as text here but as a raw long in requestShareData; a missing extra
		// becomes the string "-1".
		requestProductDetail(String.valueOf(productId));
	}
	
	/**
	 * 设置当前详情tab显示
	 * 
	 * @param index 0,商品详情 1,参数信息
	 */
	private void setCurrentTab(int index){
		// Tapping the tab that is already selected does nothing. Otherwise the web view and its
		// indicator swap visibility with the parameter panel and its indicator; any index other
		// than 0 shows the parameter panel.
		if(currentTab != index){
			currentTab = index;
			if(currentTab == 0){
				detailWebView.setVisibility(View.VISIBLE);
				detailIndicator.setVisibility(View.VISIBLE);
				paramPanel.setVisibility(View.GONE);
				paramIndicator.setVisibility(View.GONE);
			}else{
				paramPanel.setVisibility(View.VISIBLE);
				paramIndicator.setVisibility(View.VISIBLE);
				detailWebView.setVisibility(View.GONE);
				detailIndicator.setVisibility(View.GONE);
			}
		}
	}
	
	private void requestProductDetail(String productIdx){
		showLoadingDialog();
		JSONObject params = new JSONObject();
		params.put("productIdx", productIdx);
		
		HttpRequestURL url = new HttpRequestURL("https://api.shop.example/product/getProductDetail");
		HttpRequestManager.sendRequest(url, params, productCallback, GoodsDetailsEntity.class);
	}
	
	/**
	 * 绑定商品图片数据
	 * @param piclist
	 */
	private void bindPictures(List<GoodPictureModel> piclist){
		List<String> pictures = new ArrayList<String>();
		for(GoodPictureModel pic : piclist){
			pictures.add(pic.getPicUrl());
		}
		// With no pictures, one empty-string URL is added so the banner still gets a page; an
		// empty picList gives [""].
		if(pictures.isEmpty()){
			pictures.add("");
		}
		pictureBanner.bindAutoScrollPlayViewData(pictures);
	}
	
	/**
	 * 设置商品介绍的Web View
	 */
	private void setupWebView(){
		// The description HTML that fillParams loads into this view runs with JavaScript enabled.
		detailWebView.getSettings().setJavaScriptEnabled(true);
		detailWebView.getSettings().setDefaultTextEncodingName("utf-8");
		detailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showPropertyDialog(int type) {
		// Does nothing until details holds a product, so taps before the detail response arrives
		// are ignored.
		if (details == null || details.getProduct() == null) {
			return;
		}
		// type is 0 from the specification label, 1 from add-to-list and 2 from buy-now.
		GoodsPropertyBuilder builder = GoodsPropertyBuilder.getInstance(this);
		builder.setType(type);
		// The dialog is shown before initData fills it with the product idx and the two price
		// factors.
		builder.isCancelableOnTouchOutside(true).isCancelable(true).show();
		builder.initData(details.getProduct().getIdx(), details.getPriceFactor1(), details.getPriceFactor2());
	}
	
	private void bindClickListeners(){
		// "加入收藏"按钮，收藏/取消收藏商品
		collectLayout.setOnClickListener(this);
		// 进入商家按钮
		findViewById(R.id.merchant_area).setOnClickListener(this);
		// 返回
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.jcds).setOnClickListener(this);
		// 分享
		findViewById(R.id.share_btn).setOnClickListener(this);
		// 参数
		findViewById(R.id.tv_standard).setOnClickListener(this);
		headerLayout.setOnClickListener(this);
		merchantLayout.setOnClickListener(this);
		
		// "加入清单"、"采购下单"
		contactButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		joinListButton.setOnClickListener(this);
		buyNowButton.setOnClickListener(this);
		
		detailTab.setOnClickListener(this);
		paramTab.setOnClickListener(this);
	}
	
	/**
	 * Does nothing while details is null. Each block below checks its own part, so a response
	 * without a product, pictures or merchant leaves only those views unchanged.
	 */
	final void bindProductData(){
		if(details != null){
			if(details.getProduct() != null){
				// The title joins the product name and introduction with one space.
				titleText.setText(details.getProduct().getName() + " " + details.getProduct().getIntroduce());
				// A price of exactly 0 shows the literal text 面议 instead of a price. Any other
				// value goes into the goods_detail_price string through String.valueOf.
				if(details.getProduct().getPrice() == 0){
					priceText.setText("面议");
				}else{
					priceText.setText(getString(R.string.goods_detail_price, String.valueOf(details.getProduct().getPrice())));
				}
			}
			if(details.getPicList() != null){
				bindPictures(details.getPicList());
			}
			if(details.getMerchantInfo() != null){
				merchantNameText.setText(details.getMerchantInfo().getMerchantName());
				merchantCategoryText.setText(getString(R.string.goods_detail_item_category, details.getMerchantInfo().getBusinessCategoryDes()));
				if(TextUtils.isEmpty(details.getMerchantInfo().getMerchantLogo())){
					merchantLogo.setImageResource(R.drawable.bg_banner);
				}else {
					// A thumbnail suffix is appended to the logo URL. bg_banner is the fallback
					// image here, and it is also set directly when the logo is empty.
					ImageLoadManager.getInstance().loadImage(merchantLogo, details.getMerchantInfo().getMerchantLogo()+"?imageMogr2/thumbnail/200x200", R.drawable.bg_banner);
				}	
			}
			// The icon and label both follow isCollected, so the favourite button always matches
			// the last bound details.
			if(details.isCollected()) {
				collectIcon.setImageResource(R.drawable.collect_ico);
				collectText.setText("已收藏");
			} else {
				collectText.setText("收藏");
				collectIcon.setImageResource(R.drawable.big_lightcollect_ico2);
			}
			
			if (details.getProduct() != null) {
				// fillParams runs only when a product exists, because it reads the description and
				// params from getProduct().
				fillParams();
				// Any status other than 1 shows all three sold-out views, and status 1 hides them;
				// for example, status 0 shows the mask, bar and label.
				if (details.getProduct().getStatus() != 1) {
					soldOutLabel.setVisibility(View.VISIBLE);
					soldOutMask.setVisibility(View.VISIBLE);
					soldOutBar.setVisibility(View.VISIBLE);
				} else {
					this.soldOutLabel.setVisibility(View.GONE);
					this.soldOutMask.setVisibility(View.GONE);
					this.soldOutBar.setVisibility(View.GONE);
				}
			}
		}
	}

	private void fillParams() {
		// Rows from an earlier binding are cleared first, so binding again (for example after
		// onNewIntent) does not duplicate them.
		paramNamesLayout.removeAllViews();
		paramValuesLayout.removeAllViews();
		// The product's description HTML is loaded directly as page data, not from a URL.
		detailWebView.loadData(details.getProduct().getDes(),"text/html; charset=UTF-8", "UTF-8");
		// params is a JSON object string parsed into a map. A null or empty result adds no rows.
		Map<String, String> map = JSON.parseObject(details.getProduct().getParams(), Map.class);
		if(map != null && !map.isEmpty()){
			List<String> names = new ArrayList<String>();
			List<String> values = new ArrayList<String>();
			// Row order follows the key order of the parsed map.
			Set<String> keys = map.keySet();
			for(String key : keys){
				names.add(key);
				values.add(map.get(key));
				
				TextView tvname = new TextView(this);
				tvname.setTextColor(getResources().getColor(R.color.text_color_black_index));
				tvname.setTextSize(13);
				// Text size 13 is in sp; the padding of 12 is in raw pixels.
				tvname.setPadding(0, 12, 0, 12);
				tvname.setText(key);
				
				TextView tvvalue = new TextView(this);
				tvvalue.setTextColor(getResources().getColor(R.color.text_color_gray_index));
				tvvalue.setTextSize(13);
				tvvalue.setPadding(0, 12, 0, 12);
				tvvalue.setText(map.get(key));
				
				// Names and values go into two parallel columns with one TextView each, so row i
				// in one column matches row i in the other.
				paramNamesLayout.addView(tvname);
				paramValuesLayout.addView(tvvalue);
			}
		}
	}
	
	private void showShareDialog () {
		// Without share data from requestShareData, tapping share does nothing.
		if (shareModel != null) {
			ShareDialog shareDialog = new ShareDialog(this);
			shareDialog.setData(1, shareModel, this);
			shareDialog.showMenu();
		}
		
	}
	
	private void collectProduct(){
		showLoadingDialog();
		JSONObject params = new JSONObject();
		// Callers check details and its product first. The idx here comes from the product, not
		// from the intent extra.
		params.put("productIdx", details.getProduct().getIdx());
		HttpRequestURL url = new HttpRequestURL("https://api.shop.example/product/collectProduct");
		HttpRequestManager.sendRequest(url, params, collectCallback, String.class);
	}
	
	private void cancelCollectProduct(){
		showLoadingDialog();
		JSONObject params = new JSONObject();
		params.put("productIdx", details.getProduct().getIdx());
		HttpRequestURL url = new HttpRequestURL("https://api.shop.example/product/cancelCollectProduct");
		HttpRequestManager.sendRequest(url, params, cancelCollectCallback, String.class);
	}
	
	private void requestShareData(){
		JSONObject params = new JSONObject();
		// haveTitle is always 1. productId is the raw long, which is -1 when the extra was
		// missing.
		params.put("productIdx", productId);
		params.put("haveTitle", 1);
		HttpRequestURL url = new HttpRequestURL("https://api.shop.example/product/shareProduct");
		HttpRequestManager.sendRequest(url, params, shareCallback, ShareModel.class);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent replaces the stored intent, so loadIntentData reads the new product id rather
		// than the one the activity started with.
		setIntent(intent);
		loadIntentData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_details_fragment);
		// initView must come first: bindClickListeners and the later binding both dereference the
		// views it looks up.
		initView();
		bindClickListeners();
		loadIntentData();
	}
	
	@Override
	public void initView() {

		pictureBanner = (AutoScrollPlayView) findViewById(R.id.picture_banner);
		headerLayout = (RelativeLayout) findViewById(R.id.goods_detail_basic_layout);
		titleText = (TextView) findViewById(R.id.goods_detail_title);
		subtitleText = (TextView) findViewById(R.id.goods_detail_subtitle);
		priceText = (TextView) findViewById(R.id.goods_detail_price);
		
		merchantLayout = (RelativeLayout) findViewById(R.id.merchant_area_layout);
		merchantLogo = (ImageView) findViewById(R.id.merchant_logo);
		merchantNameText = (TextView) findViewById(R.id.merchant_name);
		merchantCategoryText = (TextView) findViewById(R.id.merchant_category);
		tabLayout = (LinearLayout) findViewById(R.id.bottom_tab_layout);
		contactButton = (TextView) findViewById(R.id.menu_call);
		chatButton = (TextView) findViewById(R.id.menu_call_in);
		joinListButton = (TextView) findViewById(R.id.join_list);
		buyNowButton = (TextView) findViewById(R.id.buy_now);
		
		collectLayout = (LinearLayout) findViewById(R.id.add_collect_btn);
		collectIcon = (ImageView) findViewById(R.id.add_collect_icon);
		
		detailTab = (TextView) findViewById(R.id.goods_detail_tab);
		detailIndicator = findViewById(R.id.goods_detail_indicator);
		paramTab = (TextView) findViewById(R.id.goods_param_tab);
		paramIndicator = findViewById(R.id.goods_param_indicator);
		detailWebView = (WebView) findViewById(R.id.webView);
		paramPanel = (LinearLayout) findViewById(R.id.goods_param_panel);
		paramNamesLayout = (LinearLayout) findViewById(R.id.goods_param_names);
		paramValuesLayout = (LinearLayout) findViewById(R.id.goods_param_values);
		collectText = (TextView) findViewById(R.id.tv_collect);
		soldOutLabel = (TextView) findViewById(R.id.sold_out_label);
		soldOutMask = findViewById(R.id.mask);
		soldOutBar = findViewById(R.id.sold_out_bar);
		
		setupWebView();
		
		//固定轮播图高度为屏幕宽度的3/4
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) pictureBanner.getLayoutParams();
		DisplayMetrics dm = DeviceUtils.getDisplayInfo(this);
		param.width = dm.widthPixels;
		// The banner height is three quarters of the screen width; a 1080 px wide screen gives 810
		// px.
		param.height = dm.widthPixels * 3 / 4;
		pictureBanner.setLayoutParams(param);
		pictureBanner.requestLayout();
		// The same size is passed to the banner itself as well as through its layout params.
		pictureBanner.setWidth(dm.widthPixels, dm.widthPixels * 3 / 4);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.jcds:
			AppUtils.toMainActivity(GoodsDetailsActivity.this, 3);
			MobclickAgent.onEvent(this, "Jhds_Commodity");
			break;
		// 进入商家
		case R.id.merchant_area:
			// The shop opens only once merchant info has arrived, and the merchant id is passed as
			// "shop_id".
			if(details != null && details.getMerchantInfo() != null){
				Intent intent = new Intent(this, ShopDetailActivity.class);
				intent.putExtra("shop_id", details.getMerchantInfo().getMerchantId());
				startActivity(intent);
				MobclickAgent.onEvent(this, "EnterTheShop_Commodity");
			}
			break;
		// 分享
		case R.id.share_btn:
			showShareDialog();
			break;
		case R.id.menu_call:{// 联系商家
			// Nothing happens without a contact phone. With no session key the login screen opens.
			// Otherwise the number goes to DeviceUtils.call, or to the USDK manager when
			// isUxIsValid is true.
			if(details != null && details.getMerchantInfo() != null && !TextUtils.isEmpty(details.getMerchantInfo().getContactPhone())){
				if(TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())){
					startActivity(new Intent(this, LoginActivity.class));
				} else {
					if (!MallApplication.getInstance().isUxIsValid()) {
						DeviceUtils.call(this, details.getMerchantInfo().getContactPhone());
					} else {
						USDKCommonManager.getInstance().dialPhoneByUxinSDK(this, details.getMerchantInfo().getContactPhone());
					}
				}
			}
			break;
		}
		// 在线沟通，调用环信
		case R.id.menu_call_in:{
			// Here login is reached through AppUtils.toLoginActivity, while the phone case starts
			// LoginActivity directly.
			if(TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())){
				AppUtils.toLoginActivity(this);
			}else{
				if(details != null && details.getMerchantInfo() != null){
					// Chat targets the user id from the product's user info, not the merchant id.
					// Without user info a toast is shown and the handler returns.
					if (details.getUserInfo() == null) {
						showToast(R.string.im_no_one);
						return;
					}
					String hyPhoneNumber = String.valueOf(details.getUserInfo().getUsrId());
					String merchantName = details.getMerchantInfo().getMerchantName();
					String logoUrl = details.getMerchantInfo().getMerchantLogo();
					// Comparing the id with the current EMClient user stops people from opening a
					// chat with themselves.
					if(hyPhoneNumber.equals(EMClient.getInstance().getCurrentUser())){
						showToast(R.string.im_not_talk_with_yourself);
						return;
					}
					Intent intent = new Intent(this, ChatActivity.class);
					// ChatActivity gets chat type 1, the target user id, and the merchant name and
					// logo to show as the contact.
					intent.putExtra("chatType", 1);
					intent.putExtra("userId", hyPhoneNumber);
					intent.putExtra("userName", merchantName);
					intent.putExtra("headUrl", logoUrl);
					startActivity(intent);
				}
			}
			break;
		}
		// 清单
		case R.id.join_list:{
			showPropertyDialog(1);
			MobclickAgent.onEvent(this, "JoinTheList_Commodity");
			break;
		}
		case R.id.buy_now:{
			showPropertyDialog(2);
			MobclickAgent.onEvent(this, "BuyImmediately_Commodity");
			break;
		}
		case R.id.add_collect_btn:{
			// Logged-out users go to login and the analytics event is skipped. Logged-in taps
			// always log the event, even before details has loaded.
			if(TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())){
				AppUtils.toLoginActivity(this);
				break;
			}
			if(details != null && details.getProduct() != null){
				// The request sent depends on isCollected at the moment of the tap.
				if(details.isCollected()){
					cancelCollectProduct();
				}else{
					collectProduct();
				}
			}
			MobclickAgent.onEvent(this, "Collection_Commodity");
			break;
		}
		// 商品详情
		case R.id.goods_detail_tab:
			setCurrentTab(0);
			MobclickAgent.onEvent(this, "ProductDetails_Commodity");
			break;
		// 参数信息
		case R.id.goods_param_tab:
			setCurrentTab(1);
			MobclickAgent.onEvent(this, "SpecificationParameter_Commodity");
			break;
		// 规格
		case R.id.tv_standard:
			// type 0 opens the property dialog from the specification label.
			showPropertyDialog(0);
			break;
			default:
				break;

		}
	}
	
}
