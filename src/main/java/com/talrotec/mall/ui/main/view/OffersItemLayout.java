/*
 * Inflates a product tile with a picture, a price and tip markers, and either fills it from a
 * special-product model or blanks it when there is no model. Each constructor runs initViews once.
 * initViews looks up the child views and applies the icon size as the picture's minimum width and
 * height. initData then binds one model and loads the picture at that same size.
 */
package com.talrotec.mall.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.SpecialProductModel;
import com.talrotec.mall.util.AppUtils;

/**
 * 优惠商品项
 */

public class OffersItemLayout extends RelativeLayout {

	/** 商品图片 */
	private ImageView productIcon;
	/** 优惠提示 */
	private TextView offersTip;
	/** 价格标识 */
	private TextView moneyLabel;
	/** 价格金额 */
	private TextView productMoney;
	/** 提示图片 */
	private ImageView tipImage;
	/** 图标尺寸 */
	private int iconSize;

	public OffersItemLayout(Context context) {
		super(context);
		initViews();
	}

	/**
	 * iconSize has to be set before initViews runs, because initViews reads it for the minimum
	 * size. The other constructors leave it at 0.
	 */
	public OffersItemLayout(Context context, int iconSize) {
		super(context);
		this.iconSize = iconSize;
		initViews();
	}

	public OffersItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.offers_item, this);
		productIcon = (ImageView) findViewById(R.id.product_icon_img);
		offersTip = (TextView) findViewById(R.id.offers_tip_img);
		moneyLabel = (TextView) findViewById(R.id.money_label_text);
		productMoney = (TextView) findViewById(R.id.product_money_text);
		tipImage = (ImageView) findViewById(R.id.tip_img);
		productIcon.setMinimumWidth(iconSize);
		productIcon.setMinimumHeight(iconSize);
	}

	/**
	 * 绑定数据
	 * 
	 * @param model
	 */
	public void initData(SpecialProductModel model) {
		// With no model, both texts are cleared, the offer tip is hidden and the tip image is
		// shown in its place.
		if (model == null) {
			moneyLabel.setText("");
			offersTip.setVisibility(View.GONE);
			productMoney.setText("");
			tipImage.setVisibility(View.VISIBLE);
		} else {
			// This branch does not touch the visibility of the tip views, so they keep whatever
			// state they already had.
			ImageLoadManager.getInstance().loadImage(productIcon,
					model.getFirstPicUrl(), iconSize, 0);
			productMoney.setText(AppUtils.moneyFormat(model.getPrice()));
		}
	}

}
