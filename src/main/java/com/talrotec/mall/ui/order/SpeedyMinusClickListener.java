/*
 * Decrements the buy count in one speedy-order row's text field, never going below 0, and copies
 * the field's value into the goods model.
 */
package com.talrotec.mall.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.talrotec.mall.model.FastGoodsModel;

class SpeedyMinusClickListener implements View.OnClickListener {

	final OrderSpeedyItemAdapter adapter;
	final OrderSpeedyItemAdapter.ViewHolder holder;
	final FastGoodsModel model;

	SpeedyMinusClickListener(OrderSpeedyItemAdapter adapter, OrderSpeedyItemAdapter.ViewHolder holder,
			FastGoodsModel model) {
		this.adapter = adapter;
		this.holder = holder;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		int quantity = 0;
		String countString = holder.countEdit.getText().toString().trim();
		// An empty field counts as 0: the field is filled with 0 and the model gets 0.
		if (TextUtils.isEmpty(countString)) {
			holder.countEdit.setText("0");
			model.setBuyNum(Integer.parseInt(holder.countEdit.getText()
					.toString().trim()));
		} else {
			// Text that is not a whole number makes parseInt throw NumberFormatException.
			quantity = Integer.parseInt(countString);
			// At 0 the text is left unchanged. For example, 3 becomes 2, but 0 stays 0.
			if (quantity > 0) {
				quantity--;
				holder.countEdit.setText(String.valueOf(quantity));
			}
			// Puts the cursor at the end of the new text.
			holder.countEdit.setSelection(holder.countEdit.getText().toString()
					.trim().length());

			model.setBuyNum(Integer.parseInt(holder.countEdit.getText()
					.toString().trim()));
		}
	}

}
