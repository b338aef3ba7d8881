/*
 * Builds one row of a business list by inflating its layout into itself and filling the child
 * views from either a shop record or a search result. Both constructors inflate the layout and
 * look up the child views, so initData and initSearchData can be called at any time after
 * construction. hideLine only changes the divider's visibility.
 */
package com.talrotec.mall.ui.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.SearchResultItemModel;
import com.talrotec.mall.model.ShopModel;

public class BusinessItemLayout extends RelativeLayout {
	
	private ImageView logoView;
	private TextView addressView ;
	private TextView nameView;
	private TextView categoryView;
	private View lineView;

	public BusinessItemLayout(Context context) {
		super(context);
		initView();
	}

	public BusinessItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.business_list_item, this);
		logoView = (ImageView) findViewById(R.id.business_list_item_logo);
		nameView = (TextView) findViewById(R.id.business_list_item_name);
		addressView = (TextView) findViewById(R.id.business_list_item_address);
		categoryView = (TextView) findViewById(R.id.business_list_item_category);
		lineView = findViewById(R.id.business_list_item_line);
	}
	
	public void hideLine(){
		lineView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * When the shop has a logo URL, the logo is shown as a 200x200 thumbnail; otherwise the
	 * bundled placeholder is shown. The address is the province, city, area and street parts
	 * joined with no separator, then placed into the address format string.
	 */
	public void initData(ShopModel data){
		if (!TextUtils.isEmpty(data.getMerchantLogo())) {
			ImageLoadManager.getInstance().loadImage(logoView, data.getMerchantLogo() + "?imageMogr2/thumbnail/200x200", 0);
		} else {
			logoView.setImageResource(R.drawable.logo_placeholder_icon);
		}
		nameView.setText(data.getMerchantName());
		categoryView.setText(getContext().getString(R.string.business_category, data.getBusinessCategoryDes()));
		String address = data.getProvinceName() + data.getCityName() + data.getAreaName() + data.getAddress();
		addressView.setText(getContext().getString(R.string.business_address, address));
	}
	
	/**
	 * Search results supply their own name, description and address fields. When the image is
	 * empty, the logo view is left as it was, because no placeholder is set here.
	 */
	public void initSearchData(SearchResultItemModel data){
		if (!TextUtils.isEmpty(data.getImg())) {
			ImageLoadManager.getInstance().loadImage(logoView, data.getImg() + "?imageMogr2/thumbnail/200x200", 0);
		}
		nameView.setText(data.getName());
		categoryView.setText(getContext().getString(R.string.business_category, data.getDesc()));
		addressView.setText(getContext().getString(R.string.business_address, data.getAddress()));
	}

}
