/*
 * Increments the buy count in one speedy-order row's text field, up to 999, and stores the field's
 * value in the goods model.
 */
package com.talrotec.mall.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.talrotec.mall.model.FastGoodsModel;

class SpeedyPlusClickListener implements View.OnClickListener {
	
	final OrderSpeedyItemAdapter adapter;
	final OrderSpeedyItemAdapter.ViewHolder holder;
	final FastGoodsModel model;
	SpeedyPlusClickListener(OrderSpeedyItemAdapter adapter,OrderSpeedyItemAdapter.ViewHolder holder,FastGoodsModel model){
		this.adapter = adapter;
		this.holder = holder;
		this.model = model;
	}
	
	@Override
	public void onClick(View v) {
		int quantity = 0;
		String countString = holder.countEdit.getText().toString()
				.trim();
		if (TextUtils.isEmpty(countString)) {
			// An empty field counts as 0, so the first press shows 1.
			quantity = 0;
		} else {
			quantity = Integer.parseInt(countString);
			// At exactly 999 the press does nothing, so the count never passes 999 through this
			// button.
			if (quantity == 999) {
				return;
			}
		}
		quantity++;
		holder.countEdit.setText(String.valueOf(quantity));
		holder.countEdit.setSelection(holder.countEdit
				.getText().toString().trim().length());
		
		// The model value is parsed back from the field text, so it matches what is displayed.
		model.setBuyNum(Integer
				.parseInt(holder.countEdit.getText().toString()
						.trim()));
	}
	
}
