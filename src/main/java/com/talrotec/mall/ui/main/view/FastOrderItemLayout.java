/*
 * One goods row of a quick order screen, with a count field between a minus button and a plus
 * button. initData stores the model and shows its image, name and price. The buttons edit the
 * count text, and getData later writes that text back into the same model as its buy number.
 * initData must run before getData, because goodsData is only set there.
 */
package com.talrotec.mall.ui.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.FastGoodsModel;

public class FastOrderItemLayout extends RelativeLayout implements View.OnClickListener{
	
	private ImageView imageView;
	private TextView nameText;
	private TextView priceText;
	private LinearLayout minusButton;
	private EditText countEdit;
	private LinearLayout plusButton;
	private FastGoodsModel goodsData;

	public FastOrderItemLayout(Context context) {
		super(context);
		initView();
	}

	public FastOrderItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.fast_order_item, this);
		imageView = (ImageView) findViewById(R.id.business_list_item_logo);
		nameText = (TextView) findViewById(R.id.fast_order_goods_name);
		priceText = (TextView) findViewById(R.id.fast_order_goods_price);
		minusButton = (LinearLayout) findViewById(R.id.fast_order_minus_button);
		countEdit = (EditText) findViewById(R.id.fast_order_goods_count);
		plusButton = (LinearLayout) findViewById(R.id.fast_order_plus_button);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		countEdit.setSelection(countEdit.getText().toString().trim().length());
	}
	
	/**
	 * Empty text counts as 0, and text that is not a whole number in int range makes parseInt
	 * throw. The returned object is the one passed to initData, now changed.
	 */
	public FastGoodsModel getData(){
		String text = countEdit.getText().toString().trim();
		if(TextUtils.isEmpty(text)){
			text = "0";
		}
		int count = Integer.parseInt(text);
		goodsData.setBuyNum(count);
		return goodsData;
	}
	
	public void initData(FastGoodsModel data){
		goodsData = data;
		
		if (!TextUtils.isEmpty(data.getPicUrl())) {
			ImageLoadManager.getInstance().loadImage(imageView, data.getPicUrl() + "?imageMogr2/thumbnail/200x200", 0);
		}
		nameText.setText(data.getName() + " " + data.getPriceFactor1() + " " + data.getPriceFactor2());
		// A price of exactly 0 shows a fixed text in place of a formatted price.
		if(data.getPrice() == 0){
			priceText.setText("面议");
		} else {
			priceText.setText(getContext().getString(R.string.goods_price, String.valueOf(data.getPrice())));
		}
	}

	@Override
	public void onClick(View v) {
		countEdit.requestFocus();
		String text = countEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.fast_order_plus_button:
			// Empty text counts as 0, so the first tap gives "1", and "4" becomes "5". The cursor
			// then moves to the end of the new text.
			int count = 0;
			if(TextUtils.isEmpty(text)){
				count = 0;
			} else {
				count = Integer.parseInt(text);
			}
			countEdit.setText(String.valueOf(count + 1));
			countEdit.setSelection(countEdit.getText().toString().trim().length());
			break;
		case R.id.fast_order_minus_button:
			// Empty text becomes "0". Otherwise the count drops by one but never below 0, so "3"
			// becomes "2" and "0" stays "0".
			if(TextUtils.isEmpty(text)){
				countEdit.setText("0");
			} else {
				count = Integer.parseInt(text);
				if(count > 0){
					countEdit.setText(String.valueOf(count - 1));
				}
				countEdit.setSelection(countEdit.getText().toString().trim().length());
			}
			break;
		}
	}

}
