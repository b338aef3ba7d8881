/*
 * Bottom sheet for picking a product's color and model and a quantity, then either adding to the
 * cart or validating an order for immediate purchase. setData builds two rows of selectable text
 * chips, stores the chosen pair in priceFactor1/priceFactor2 and requests that pair's price. Each
 * chip click moves the highlight and requests again, and only the newest request's success fills
 * productPrice and sets hasPrice. addToCart and buyNow refuse to send until a price has arrived
 * and the count is nonzero, and both close the sheet on success. showMenu and dismissMenu run
 * slide and fade animations, with menuClosed preventing a repeated show.
 */
package com.talrotec.mall.ui.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.talrotec.mall.ui.common.view.FlowLayout;
import com.talrotec.mall.ui.order.OrderConfirmActivity;
import com.talrotec.mall.ui.order.UpdateGoodCountDialog;
import com.talrotec.mall.ui.order.view.GoodCountLayout;
import com.talrotec.mall.util.AppUtils;
import com.talrotec.mall.util.Constants;

import java.util.List;

public class ChooseGoodSpecDialog extends Dialog implements
		View.OnClickListener {
	private View rootView;
	private RelativeLayout panel;
	private View backgroundView;
	private RelativeLayout contentLayout;
	private ImageView goodsImage;
	private TextView goodsPriceText;
	private TextView orderPriceText;
	private TextView surplusCountText;
	private TextView selectedMsgText;
	private FlowLayout colorLayout;
	private FlowLayout typeLayout;
	/**
	 * 关闭按钮
	 */
	private ImageButton closeButton;
	/**
	 * 商品数量
	 */
	private GoodCountLayout goodCountLayout;
	/**
	 * 加入购物车、确认
	 */
	private Button addButton;
	/**
	 * 立即购买、确认
	 */
	private Button buyButton;
	/**
	 * 菜单是否关闭
	 */
	private boolean menuClosed = true;
	/**
	 * 商品Id
	 */
	private long productIdx;
	/**
	 * 当前选中的颜色索引
	 */
	private int selectedColorIndex = 0;
	/**
	 * 当前选中的型号索引
	 */
	private int selectedTypeIndex = 0;
	/**
	 * 商品颜色
	 */
	private String priceFactor1;
	/**
	 * 商品型号
	 */
	private String priceFactor2;
	/**
	 * 当前价格
	 */
	private ProductPriceModel productPrice;
	/**
	 * 是否有价格商品
	 */
	private boolean hasPrice = false;
	/**
	 * 最近一次价格请求的序号
	 */
	private int priceRequestId = 0;
	/**
	 * 更新数量监听
	 */
	private UpdateGoodCountDialog.UpdateCountListener countListener = new UpdateGoodCountDialog.UpdateCountListener() {

		// The count dialog calls this with the entered quantity; addToCart and buyNow later read
		// it back through getCount.
		@Override
		public void update(int count) {
			goodCountLayout.initCount(count);
		}
	};
	/**
	 * requestProductPrice wraps this handler so that successes from superseded requests never
	 * reach it, while every failure does and is shown as a toast.
	 */
	private HttpRequestCallBack<ProductPriceMainModel> productPriceCallback = new HttpRequestCallBack<ProductPriceMainModel>()  {
        @Override
        public void onRequestSuccess(ProductPriceMainModel model, boolean isLocal) {
            handleProductPrice(model,isLocal);
        }

        public void handleProductPrice(ProductPriceMainModel model,
                final boolean isLocal) {
            // A null price model means the chosen pair has no price; showProductPrice then only
            // toasts, so hasPrice stays false.
            showProductPrice(model.getProductPrice());
        }

        @Override
        public void onRequestFailed(String error) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 加入购物车请求回调
     */
    private HttpRequestCallBack<String> addCartCallback = new HttpRequestCallBack<String>()  {
        @Override
        public void onRequestSuccess(String model, boolean isLocal) {
            handleAddToCart(model,isLocal);
        }

        public void handleAddToCart(String json,
                final boolean isLocal) {
            dismissMenu();
            Toast.makeText(getContext(),
					getContext().getString(R.string.add_to_car_success),
					Toast.LENGTH_SHORT).show();
			// Notifies content observers registered on the order-change URI so they can reload
			// cart data.
			getContext().getContentResolver().notifyChange(Constants.ORDER_CHANGE_URI, null);
        }

        @Override
        public void onRequestFailed(String error) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * 订单验证请求回调
     */
    private HttpRequestCallBack<OrderInModel> validateCallback = new HttpRequestCallBack<OrderInModel>() {
        @Override
        public void onRequestSuccess(OrderInModel model, boolean isLocal) {
            handleValidate(model,isLocal);
        }

        public void handleValidate(OrderInModel model,
                final boolean isLocal) {
            // Closes the sheet before starting the confirmation screen.
            dismissMenu();
            gotoConfirmOrder(model);
        }

        @Override
        public void onRequestFailed(String error) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    };
	
	/**
	 * initView must run first because it inflates rootView. The window is then docked to the
	 * bottom, given a transparent background, stripped of decor padding and stretched to full
	 * width. rootView itself is only installed as content in showMenu.
	 */
	public ChooseGoodSpecDialog(Context context) {
		super(context, R.style.alert_dialog);
		initView();
        getWindow().setGravity(Gravity.BOTTOM);
        Drawable d = new ColorDrawable();
        d.setAlpha(0);
        getWindow().setBackgroundDrawable(d);
        Window mWindow = getWindow();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
	}


	private void initView() {
		// Inflated without a parent; showMenu later sets it as the window content.
		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.choose_good_spec_dialog, null);
		backgroundView = rootView.findViewById(R.id.bg_view);
		panel = (RelativeLayout) rootView.findViewById(R.id.panel);
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_layout);
		goodsImage = (ImageView) rootView.findViewById(R.id.goods_img);
		goodsPriceText = (TextView) rootView.findViewById(R.id.goods_price_text);
		orderPriceText = (TextView) rootView.findViewById(R.id.order_price_text);
		surplusCountText = (TextView) rootView.findViewById(R.id.goods_surplus_count);
		selectedMsgText = (TextView) rootView.findViewById(R.id.goods_selected_msg);
		colorLayout = (FlowLayout) rootView.findViewById(R.id.goods_color_layout);
		typeLayout = (FlowLayout) rootView.findViewById(R.id.goods_type_layout);
		closeButton = (ImageButton) rootView.findViewById(R.id.goods_close_btn);
		goodCountLayout = (GoodCountLayout) rootView.findViewById(R.id.good_count_layout);
		addButton = (Button) rootView.findViewById(R.id.add_btn);
		buyButton = (Button) rootView.findViewById(R.id.buy_btn);

		// 划线
		orderPriceText.setPaintFlags(
				orderPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		// All five listeners route into onClick, which dispatches on the view id.
		backgroundView.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		goodCountLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
	}

	/**
	 * 设置弹框显示类型
	 * 
	 * @param type
	 */
	public void setType(int type) {
		// Type 0 shows both add-to-cart and buy-now. Type 1 shows only the add button, relabelled
		// as OK. Type 2 shows only the buy button as OK, keeping its background. Any other value
		// leaves the buttons as they are.
		updateButtons(type);
    }

	/**
	 * 更新按钮显示
	 * 
	 * @param type
	 */
	private void updateButtons(int type) {
		switch (type) {
		case 0:
			addButton.setVisibility(View.VISIBLE);
			buyButton.setVisibility(View.VISIBLE);
			addButton.setText(R.string.goods_add_cart);
			addButton.setBackgroundResource(R.drawable.yellow_text_selector);
			buyButton.setText(R.string.goods_shop_now);
			buyButton.setBackgroundResource(R.drawable.red_text_selector);
			break;
		case 1:
			addButton.setVisibility(View.VISIBLE);
			buyButton.setVisibility(View.GONE);
			addButton.setText(R.string.ok);
			addButton.setBackgroundResource(R.drawable.red_btn_selector);
			break;
		case 2:
			addButton.setVisibility(View.GONE);
			buyButton.setVisibility(View.VISIBLE);
			buyButton.setText(R.string.ok);
			break;
		}
	}

	/**
	 * 确认订单
	 */
	private void gotoConfirmOrder(OrderInModel order) {
		Intent intent = new Intent();
		intent.setClass(getContext(), OrderConfirmActivity.class);
		// putExtra with this model compiles only because OrderInModel is Serializable or
		// Parcelable; order_type 1 is passed to the confirmation screen.
		intent.putExtra("order_list_item", order);
		intent.putExtra("order_type", 1);
		getContext().startActivity(intent);
	}

	/**
	 * 设置数据
	 * 
	 * @param productIdx
	 *            商品ID
	 * @param priceList
	 *            颜色列表
	 * @param priceList2
	 *            型号列表
	 */
    public void setData(final long productIdx, List<String> priceList,
			List<String> priceList2) {
		// Both lists must be non-empty: the init methods return early on null or empty input, but
		// get(0) below would then throw.
		this.productIdx = productIdx;
		initColorOptions(priceList);
		initTypeOptions(priceList2);
		priceFactor1 = priceList.get(0);
		priceFactor2 = priceList2.get(0);
		// Requests the price for the first color with the first model, matching the chips
		// highlighted at index 0.
		requestProductPrice();
	}

    private void showProductPrice(ProductPriceModel productPrice) {
        // Reached when the server has no price for the selected pair; add and buy stay blocked
        // because requestProductPrice already cleared hasPrice.
        if(productPrice == null) {
            Toast.makeText(getContext(), "没有该种规格商品，请选择其他商品！",
                    Toast.LENGTH_SHORT).show();
        } else {
            hasPrice = true;
            this.productPrice = productPrice;

            // A query suffix is appended to the picture URL; an empty URL falls back to a local
            // placeholder drawable.
            if (!TextUtils.isEmpty(productPrice.getPicUrl())) {
                ImageLoadManager.getInstance().loadImage(goodsImage,
                        productPrice.getPicUrl() + "?imageMogr2/thumbnail/200x200",
                        0);
            } else {
                goodsImage.setImageResource(R.drawable.rew_03);
            }

            // A price of 0 shows the negotiable-price text instead of an amount.
            if (productPrice.getPrice() == 0) {
                goodsPriceText.setText("面议");
            } else {
                goodsPriceText.setText(getContext().getString(
                        R.string.money,
                        AppUtils.moneyFormat(productPrice.getPrice())));
            }
            // The struck-through old price shows only when the current price is lower. Example:
            // price 80 with old 100 shows 100, while 100 with 100 hides it.
            if (productPrice.getPrice() >= productPrice.getOldPrice()) {
                orderPriceText.setVisibility(View.GONE);
            } else {
                orderPriceText.setVisibility(View.VISIBLE);
                orderPriceText.setText(getContext().getString(
                        R.string.money,
                        AppUtils.moneyFormat(productPrice.getOldPrice())));
            }

            // Stock count is appended directly after the reserve label.
            surplusCountText.setText(
                    getContext().getString(R.string.reserve) + productPrice.getNum());
            selectedMsgText.setText(getContext().getString(
                    R.string.has_choose, productPrice.getPriceFactor1(),
                    productPrice.getPriceFactor2()));
        }
    }

    /**
	 * 初始化颜色选项
	 * 
	 * @param priceList
	 */
	private void initColorOptions(List<String> priceList) {
		// With no options no chips are added and priceFactor1 keeps its previous value.
		if (priceList == null || priceList.isEmpty()) {
			return;
		}
		priceFactor1 = priceList.get(0);
		int size = priceList.size();
		for (int i = 0; i < size; i++) {
            final int index = i;
            final String text = priceList.get(i);

            TextView button = new TextView(getContext());
			button.setPadding(20, 15, 20, 15);
			button.setTextSize(13);
			button.setText(text);
			button.setTag(index);
			// Chip 0 starts highlighted because selectedColorIndex starts at 0.
			button.setBackgroundResource((i == 0) ? R.drawable.good_color_corner_sel : R.drawable.good_color_corner_nor);
			button.setTextColor(getContext().getResources().getColor(
					(i == 0) ? R.color.white : R.color.content));
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the selected chip does nothing. Otherwise the previous chip is reset
					// by its child position, which relies on colorLayout holding only these chips,
					// in list order.
					if (selectedColorIndex != index) {
						priceFactor1 = text;
						v.setBackgroundResource(R.drawable.good_color_corner_sel);
						((TextView) v).setTextColor(getContext()
                                .getResources().getColor(R.color.white));

						colorLayout.getChildAt(selectedColorIndex)
                                .setBackgroundResource(R.drawable.good_color_corner_nor);
						((TextView) colorLayout.getChildAt(selectedColorIndex))
                                .setTextColor(getContext().getResources()
                                        .getColor(R.color.content));

						selectedColorIndex = index;

						// Each new color triggers a fresh price request; hasPrice stays false
						// until its reply arrives.
						requestProductPrice();
					}
				}
			});
			colorLayout.addView(button);
		}
	}

	/**
	 * 初始化型号选项
	 * 
	 * @param priceList
	 */
	private void initTypeOptions(List<String> priceList) {
		if (priceList == null || priceList.isEmpty()) {
			return;
		}
		// Same as the color row, but for the model row, using typeLayout and selectedTypeIndex.
		priceFactor2 = priceList.get(0);
		int size = priceList.size();
		for (int i = 0; i < size; i++) {
            final int index = i;
            final String text = priceList.get(i);

            TextView button = new TextView(getContext());
			button.setPadding(20, 15, 20, 15);
			button.setTextSize(14);
			button.setText(text);
			button.setTag(index);
			button.setBackgroundResource(i == 0 ? R.drawable.good_color_corner_sel
                    : R.drawable.good_color_corner_nor);
			button.setTextColor(getContext().getResources().getColor(
					(i == 0) ? R.color.white : R.color.content));
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Resets the previous model chip by child position, so typeLayout must hold
					// only these chips in list order.
					if (selectedTypeIndex != index) {
						priceFactor2 = text;
						v.setBackgroundResource(R.drawable.good_color_corner_sel);
						((TextView) v).setTextColor(getContext()
                                .getResources().getColor(R.color.white));

						typeLayout.getChildAt(selectedTypeIndex)
                                .setBackgroundResource(R.drawable.good_color_corner_nor);
						((TextView) typeLayout.getChildAt(selectedTypeIndex))
                                .setTextColor(getContext().getResources()
                                        .getColor(R.color.content));

						selectedTypeIndex = index;

						requestProductPrice();
					}
				}
			});
			typeLayout.addView(button);
		}
	}

	/**
	 * 创建渐显动画
	 */
	private Animation createFadeInAnimation() {
		// Fades the dim background in over 500 ms when showMenu opens the sheet.
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(500);
		return animation;
	}

	/**
	 * 创建面版从底部往上推进的动画
	 */
	private Animation createPanelInAnimation() {
		// Starts one panel height below its resting place (Y offset 1.0 of its own height) and
		// slides up to 0.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
				0f);
		animation.setDuration(500);
		return animation;
	}

	/**
	 * 退出时播放的动画
	 */
	private void playDismissAnimation() {
		// Both animations run for 500 ms, but dismissMenu dismisses after 300 ms, so the window
		// closes before they finish.
		panel.startAnimation(createPanelOutAnimation());
		backgroundView.startAnimation(createFadeOutAnimation());
	}

	/**
	 * 创建淡出动画
	 */
	private Animation createFadeOutAnimation() {
		Animation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(500);
		// setFillAfter keeps the view transparent after the fade instead of snapping back to
		// opaque.
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * 创建面版向下滑动消失的动画
	 */
	private Animation createPanelOutAnimation() {
		// Slides down by one full parent height and, with fill-after, stays there.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0f, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
				1f);
		animation.setDuration(500);
		animation.setFillAfter(true);
		return animation;
	}

	// -------------------网络获取--------------------------
	/**
	 * 请求商品价格
	 */
	private void requestProductPrice() {
		// Cleared before sending so add and buy are refused while the new price is pending.
		hasPrice = false;
		JSONObject parameters = new JSONObject();
		parameters.put("productIdx", productIdx);
		parameters.put("priceFactor1", priceFactor1);
		parameters.put("priceFactor2", priceFactor2);
        HttpRequestURL httpRequestURL = new HttpRequestURL("https://api.mall.example/product/getProductPriceV300");
        // Example: three quick chip taps send ids 1, 2 and 3; replies to 1 or 2 that arrive after
        // 3 was sent are dropped.
        final int requestId = ++priceRequestId;
        HttpRequestManager.sendRequest(httpRequestURL, parameters, new HttpRequestCallBack<ProductPriceMainModel>() {
            @Override
            public void onRequestSuccess(ProductPriceMainModel model, boolean isLocal) {
                // Only the reply to the latest selection is applied.
                if (requestId == priceRequestId) {
                    productPriceCallback.onRequestSuccess(model, isLocal);
                }
            }

            @Override
            public void onRequestFailed(String error) {
                // Failures are not filtered by requestId, so an error from a superseded request
                // still toasts.
                productPriceCallback.onRequestFailed(error);
            }
        }, ProductPriceMainModel.class);
	}

	/**
	 * 加入购物车
	 */
	private void addToCart() {
		// hasPrice is true only after a non-null price reply for the latest selection.
		if (!hasPrice) {
            Toast.makeText(getContext(),
					getContext().getString(R.string.no_goods_toast), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // A zero quantity is rejected before any request.
        if (goodCountLayout.getCount() == 0) {
            Toast.makeText(getContext(),
					getContext().getString(R.string.choose_goods_num_toast),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject parameters = new JSONObject();
        parameters.put("idx", productIdx);
        parameters.put("priceFactor1", priceFactor1);
        parameters.put("priceFactor2", priceFactor2);
        parameters.put("num", goodCountLayout.getCount());
        HttpRequestURL httpRequestURL = new HttpRequestURL("https://api.mall.example/shopCar/addShopCar");
        HttpRequestManager.sendRequest(httpRequestURL, parameters, addCartCallback, String.class);
	}

	/**
	 * 立即购买
	 */
	private void buyNow() {
		if (!hasPrice) {
            Toast.makeText(getContext(),
					getContext().getString(R.string.no_goods_toast), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (goodCountLayout.getCount() == 0) {
            Toast.makeText(getContext(),
					getContext().getString(R.string.choose_goods_num_toast),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject parameters = new JSONObject();
        // Uses the merchant and price from the last shown reply; the plural keys each carry a
        // single value.
        parameters.put("merchantIds", productPrice.getMerchantId());
        parameters.put("productIdxs", productIdx);
        parameters.put("priceFactor1s", priceFactor1);
        parameters.put("priceFactor2s", priceFactor2);
        parameters.put("nums", goodCountLayout.getCount());
        parameters.put("prices", productPrice.getPrice());

        // On success validateCallback closes the sheet and opens order confirmation with the
        // returned order.
        HttpRequestURL httpRequestURL = new HttpRequestURL("https://api.mall.example/bOrder/validate");
        HttpRequestManager.sendRequest(httpRequestURL, parameters, validateCallback, OrderInModel.class);
	}

	/**
	 * 关闭窗口
	 */
	public void dismissMenu() {
		// menuClosed becomes true only when the posted runnable runs, 300 ms after the dismiss
		// animation starts.
		if (menuClosed) {
			return;
		}
		playDismissAnimation();
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the main thread.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				dismiss();
				menuClosed = true;
			}
		}, 300);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the dim background and the close button both take the animated dismiss path.
		case R.id.bg_view:
		case R.id.goods_close_btn:
			dismissMenu();
			break;
		case R.id.add_btn: {
			// An empty session key means no login, so the login screen opens instead of sending
			// the request.
			if (TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
				AppUtils.toLoginActivity(getContext());
			} else {
				addToCart();
			}
			break;
		}
		case R.id.buy_btn: {
			if (TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
				AppUtils.toLoginActivity(getContext());
			} else {
				buyNow();
			}
			break;
		}
		case R.id.good_count_layout:
			// Passes countListener to the count layout so an edited quantity comes back through
			// update.
			goodCountLayout.onClick(countListener);
			break;
		}
	}

	@Override
	public void cancel() {
		// Cancelling by an outside touch skips the animation, so menuClosed must be reset here or
		// showMenu would refuse to reopen.
		super.cancel();
		menuClosed = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the sheet is showing, every key, not only Back, goes to the animated dismiss and
		// is consumed.
		if (isShowing()) {
			dismissMenu();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void showMenu() {
		// Ignored while already open, so repeated calls do not restart the animations.
		if (menuClosed) {
			contentLayout.setBackgroundColor(getContext().getResources()
					.getColor(R.color.white));
			backgroundView.startAnimation(createFadeInAnimation());
			panel.startAnimation(createPanelInAnimation());
			this.show();
			// Content is set after show(); the views were animated before this, so the slide and
			// fade play as the sheet appears.
			getWindow().setContentView(rootView);
			menuClosed = false;
		}
	}
}
