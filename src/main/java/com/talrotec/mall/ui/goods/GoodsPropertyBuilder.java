/*
 * Full-screen dialog for picking a product's two spec attributes and a quantity, then adding to
 * the cart or buying right away. initData fills both attribute grids and requests a price. Each
 * grid tap updates the chosen index and requests again, and ProductPriceCallBack hands the result
 * to showPrice, which sets priceLoaded. Add-cart and buy-now send the user to login when there is
 * no session key, then refuse to proceed until a price has loaded and the count text is non-empty.
 * The request callbacks and listeners are small classes holding this dialog that read and write
 * its package-private fields.
 */
package com.talrotec.mall.ui.goods;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.OrderInModel;
import com.talrotec.mall.model.ProductPriceMainModel;
import com.talrotec.mall.model.ProductPriceModel;
import com.talrotec.mall.ui.common.view.UpdateCountBuilder;
import com.talrotec.mall.ui.common.view.UpdateCountBuilder.IUpdateProNum;
import com.talrotec.mall.ui.main.view.CustomerGridView;
import com.talrotec.mall.ui.order.OrderConfirmActivity;
import com.talrotec.mall.util.AppUtils;

import java.util.List;

/**
 * 商品规格列表Dialog
 * 
 */
public class GoodsPropertyBuilder extends Dialog implements DialogInterface,
		View.OnClickListener {

	private View rootView;		// 根View
	private RelativeLayout outsideLayout;	// 外部布局
	private TextView priceText;		// 价格
	private TextView stockText;		// 库存
	private TextView factorText;		// 规格属性
	private TextView labelText;			// 属性1
	private CustomerGridView colorGrid;		// 属性1列表
	private TextView typeLabel;				// 属性2
	private CustomerGridView typeGrid;		// 属性2列表
	private RelativeLayout countLayout;		// 数量布局
	/**
	 * Package-private so ProNumUpdater can write the chosen count; onClick, addToCart and buyNow
	 * read it back as text.
	 */
	TextView countText;		// 数量
	private RelativeLayout pictureLayout;	// 规格图片布局
	private ImageView pictureView;			// 规格图片
	private Button closeButton;				// 关闭对话框
	private Button increaseButton;			// 增加
	private Button decreaseButton;			// 减少
	private Button addCartButton;			// 加入购物车
	private Button buyNowButton;			// 立即购买
	
	/**
	 * Package-private so the grid listeners can set the chosen index. Each set...Adapter call
	 * builds a new adapter, so an earlier choice is not carried over.
	 */
	GoodsDialogItemAdapter colorAdapter;
	GoodsDialogItemAdapter typeAdapter;
	
	private long productId;
	private int displayType;	// 0:加入购物车和立即购买  1：加入购物车  2：立即购买
	/**
	 * Cleared by every requestPrice and set only when showPrice receives a non-null price;
	 * addToCart and buyNow refuse to send while it is false.
	 */
	private boolean priceLoaded = false;
	/**
	 * Last non-null price shown. buyNow takes the merchant, the product id and the price from it,
	 * and reads it only once priceLoaded is true.
	 */
	private ProductPriceModel selectedPrice;
	
	public GoodsPropertyBuilder(Context context) {
		super(context);
		// The callback and grid-listener field initializers run right after super(...) and before
		// this call, so initViews can attach them even though they are declared further down.
		initViews(context);
	}

	public GoodsPropertyBuilder(Context context, int theme) {
		super(context, theme);
		initViews(context);
	}

	/**
	 * Tapping the close button dismisses the dialog. A null listener on the outer layout still
	 * marks it clickable in Android, so taps there are consumed without closing anything.
	 */
	private void initListeners() {
		DismissClickListener dismissListener = new DismissClickListener(this);
		closeButton.setOnClickListener(dismissListener);
		outsideLayout.setOnClickListener(null);
		
		isCancelable(true);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showCountDialog(int count, IUpdateProNum updateListener) {
		UpdateCountBuilder countBuilder = UpdateCountBuilder.getInstance(getContext());
		countBuilder.isCancelableOnTouchOutside(true).isCancelable(true).show();
		countBuilder.setProductId(-1);
		countBuilder.setGoodsBuyCount(count);
		countBuilder.setIUpdateProNum(updateListener);
	}
	
	/**
	 * Inflates the layout, looks up each view and sets the layout as content; the decrease,
	 * increase and count views all go to onClick, which treats them alike.
	 */
	private void initViews(Context context) {
		rootView = View.inflate(context, R.layout.goods_property_dialog, null);
		outsideLayout = (RelativeLayout) rootView.findViewById(R.id.root_layout);
		priceText = (TextView) rootView.findViewById(R.id.tv_bottomviewcontent_price);
		stockText = (TextView) rootView.findViewById(R.id.tv_bottomview_storenum);
		factorText = (TextView) rootView.findViewById(R.id.tv_bottomview_selectattributes);
		labelText = (TextView) rootView.findViewById(R.id.tv_bottom_attribute1);
		colorGrid = (CustomerGridView) rootView.findViewById(R.id.gridview_bottomview_colors);
		typeLabel = (TextView) rootView.findViewById(R.id.tv_bottom_attribute2);
		typeGrid = (CustomerGridView) rootView.findViewById(R.id.gridview_bottomview_types);
		countLayout = (RelativeLayout) rootView.findViewById(R.id.selectnumber);
		countText = (TextView) rootView.findViewById(R.id.btadd);
		pictureLayout = (RelativeLayout) rootView.findViewById(R.id.yulan_layout);
		pictureView = (ImageView) rootView.findViewById(R.id.yulanimage);
		closeButton = (Button) rootView.findViewById(R.id.close_button);
		increaseButton = (Button) rootView.findViewById(R.id.btadd2);
		decreaseButton = (Button) rootView.findViewById(R.id.btdel);
		addCartButton = (Button) rootView.findViewById(R.id.btaddcart);
		buyNowButton = (Button) rootView.findViewById(R.id.btpaynow);
		setContentView(rootView);
		colorGrid.setOnItemClickListener(colorItemListener);
		typeGrid.setOnItemClickListener(typeItemListener);
		
		decreaseButton.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
		addCartButton.setOnClickListener(this);
		buyNowButton.setOnClickListener(this);
		countText.setOnClickListener(this);
		
		initListeners();
	}

	// 开始订单确认界面
	void startOrderConfirm(OrderInModel order) {
		Intent intent = new Intent();
		intent.setClass(getContext(), OrderConfirmActivity.class);
		intent.putExtra("order_list_item", order);
		intent.putExtra("order_type", 1);
		getContext().startActivity(intent);
	}

	void showPrice(ProductPriceModel price) {
		// A null price leaves priceLoaded false, as requestPrice set it, and keeps the old
		// selectedPrice, so checkout stays blocked.
		if (price == null) {
			Toast.makeText(getContext(), getContext().getString(R.string.select_price_tip), Toast.LENGTH_SHORT).show();
		} else {
			this.selectedPrice = price;
			this.priceLoaded = true;
			// Reset to the placeholder first so a previous spec's picture does not stay when the
			// new price has no picture URL.
			this.pictureView.setImageResource(R.drawable.default_image);
			// 图片
			if (!TextUtils.isEmpty(price.getPicUrl())) {
				// Appends an image query asking for a 200x200 thumbnail, e.g. "a.jpg" becomes
				// "a.jpg?imageMogr2/thumbnail/200x200".
				ImageLoadManager.getInstance().loadImage(pictureView, price.getPicUrl() + "?imageMogr2/thumbnail/200x200", 0);
			}
			// 价格
			if (price.getPrice() == 0d) {
				priceText.setText("面议");
			} else {
				priceText.setText(getContext().getString(R.string.format_money, String.valueOf(price.getPrice())));
			}
			// 库存
			stockText.setText(getContext().getString(R.string.stock) + price.getNum());
			// The two factors are joined with single spaces, e.g. Red and XL give " Red XL" inside
			// the selected-text format.
			factorText.setText(getContext().getString(R.string.selected, " " + price.getPriceFactor1() + " " + price.getPriceFactor2()));
		}
	}

	// 查询规格的价格数据
	final void requestPrice() {
		// Cleared before sending so add-cart and buy-now are refused until this combination's
		// price arrives. productId and both adapters must already be set, as initData does.
		this.priceLoaded = false;
		JSONObject json = new JSONObject();
		json.put("productIdx", productId);
		json.put("priceFactor1", colorAdapter.getItem(colorAdapter.getChooseIndex()));
		json.put("priceFactor2", typeAdapter.getItem(typeAdapter.getChooseIndex()));
		
		HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/product/getProductPrice"),
				json, priceCallBack, ProductPriceMainModel.class);
	}
	
	// 加入购物车
	private void addToCart() {
		// The checks run in order, loaded price first and then a non-empty trimmed count; only the
		// first failing check shows its tip.
		if (!priceLoaded) {
			Toast.makeText(getContext(), getContext().getString(R.string.select_price_tip), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(countText.getText().toString().trim())) {
			Toast.makeText(getContext(), getContext().getString(R.string.select_quantity_tip), Toast.LENGTH_SHORT).show();
		} else {
			JSONObject json = new JSONObject();
			json.put("idx", this.productId);
			json.put("priceFactor1", colorAdapter.getItem(colorAdapter.getChooseIndex()));
			json.put("priceFactor2", typeAdapter.getItem(typeAdapter.getChooseIndex()));
			// The quantity is sent as the trimmed text and is not parsed to a number.
			json.put("num", countText.getText().toString().trim());
			HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/shopCar/addShopCar"), json, cartCallBack, String.class);
		}
	}
	
	// 立即购买
	private void buyNow() {
		if (!priceLoaded) {
			Toast.makeText(getContext(), getContext().getString(R.string.select_price_tip), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(countText.getText().toString().trim())) {
			Toast.makeText(getContext(), getContext().getString(R.string.select_quantity_tip), Toast.LENGTH_SHORT).show();
		} else {
			JSONObject json = new JSONObject();
			// The merchant, the product id and the unit price come from the last loaded price,
			// while the two factors come from the grids' current choices.
			json.put("merchantIds", selectedPrice.getMerchantId());
			json.put("productIdxs", selectedPrice.getProductIdx());
			json.put("priceFactor1s", colorAdapter.getItem(colorAdapter.getChooseIndex()));
			json.put("priceFactor2s", typeAdapter.getItem(typeAdapter.getChooseIndex()));
			json.put("nums", countText.getText().toString());
			json.put("prices", selectedPrice.getPrice());
			
			HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/bOrder/validate"),
					json, orderCallBack, OrderInModel.class);
		}
	}
	
	// 规格价格请求
	private HttpRequestCallBack<ProductPriceMainModel> priceCallBack = new ProductPriceCallBack(this);
	
	// 加入购物车
	private HttpRequestCallBack<String> cartCallBack = new AddCartCallBack(this);
	
	// 订单请求回调
	private HttpRequestCallBack<OrderInModel> orderCallBack = new OrderValidateCallBack(this);
	
	private AdapterView.OnItemClickListener colorItemListener = new ColorItemClickListener(this);
	
	private AdapterView.OnItemClickListener typeItemListener = new TypeItemClickListener(this);
	
	/**
	 * Creates a new dialog on every call, themed with loading_dialog_style.
	 */
	public static GoodsPropertyBuilder getInstance(Context context) {
		return new GoodsPropertyBuilder(context, R.style.loading_dialog_style);
	}

	/**
	 * 容器初始化数据
	 * @param productIdx
	 * @param colors
	 * @param types
	 */
	public void initData(long productIdx, List<String> colors, List<String> types) {
		// Set first because requestPrice reads it along with both new adapters.
		productId = productIdx;
		setColorAdapter(colors);
		setTypeAdapter(types);
		
		requestPrice();
	}
	
	/**
	 * Returns this so the setting can be chained with other calls such as show().
	 */
	public GoodsPropertyBuilder isCancelable(boolean cancelable) {
		this.setCancelable(cancelable);
		return this;
	}
	
	public GoodsPropertyBuilder isCancelableOnTouchOutside(boolean cancelOnTouchOutside) {	
		this.setCanceledOnTouchOutside(cancelOnTouchOutside);
		return this;
	}
	
	@Override
	public void onClick(View view) {
		// Every handled view shares this handler, and the count text is read before dispatch for
		// the count-dialog cases.
		countText.requestFocus();
		String countStr = countText.getText().toString().trim();
		switch (view.getId()) {
		case R.id.btdel:
		case R.id.btadd:
		case R.id.btadd2:
			// Decrease, increase and a tap on the count all open the count dialog rather than
			// changing the count directly. countStr must hold an integer, since parseInt throws on
			// empty or non-numeric text.
			showCountDialog(Integer.parseInt(countStr), new ProNumUpdater(this));
			break;
		case R.id.btaddcart:	// 加入购物车
			// With no session key the user is sent to login and no request is sent; the buy-now
			// case does the same.
			if (TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
				AppUtils.toLoginActivity(getContext());
			} else {
				addToCart();
			}
			break;
		case R.id.btpaynow:		// 立即购买
			if (TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
				AppUtils.toLoginActivity(getContext());
			} else {
				buyNow();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stretches the dialog window to fill the screen in both directions once the base class
		// has created it.
		ViewGroup.LayoutParams lp = getWindow().getAttributes();
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes((WindowManager.LayoutParams) lp);
	}

	/**
	 * Replacing the adapter drops the previous choice. Call requestPrice afterwards, as initData
	 * does, to refresh the price.
	 */
	public void setColorAdapter(List<String> colorFactors) {
		colorAdapter = new GoodsDialogItemAdapter(getContext());
		colorAdapter.setDataList(colorFactors);
		colorGrid.setAdapter(colorAdapter);
	}
	
	/**
	 * Type 1 hides buy-now and relabels add-cart with the close text on black. Type 2 hides
	 * add-cart and relabels buy-now. Any other value changes nothing. A relabelled button keeps
	 * its id, so onClick still runs addToCart or buyNow for it.
	 */
	public void setType(int type) {
		displayType = type;
		switch (type) {
		case 1:		// 只显示加入购物车
			addCartButton.setText(R.string.close);
			addCartButton.setBackgroundColor(getContext().getResources().getColor(R.color.black));
			buyNowButton.setVisibility(View.GONE);
			break;
		case 2:		// 只显示立即购买
			addCartButton.setVisibility(View.GONE);
			buyNowButton.setText(R.string.close);
			break;

		default:
			break;
		}
	}
	
	public void setTypeAdapter(List<String> typeFactors) {
		typeAdapter = new GoodsDialogItemAdapter(getContext());
		typeAdapter.setDataList(typeFactors);
		typeGrid.setAdapter(typeAdapter);
	}
}
