/*
 * Records the tapped first-attribute cell in the spec dialog and requests that combination's price
 * again, which blocks checkout until the price arrives.
 */
package com.talrotec.mall.ui.goods;

import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {

	final GoodsPropertyBuilder owner;
	
	ColorItemClickListener(GoodsPropertyBuilder owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		owner.colorAdapter.setChooseIndex(position);
		owner.requestPrice();
	}

}
