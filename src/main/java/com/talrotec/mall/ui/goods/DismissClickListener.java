/*
 * Closes the spec dialog when its close button is tapped.
 */
package com.talrotec.mall.ui.goods;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final GoodsPropertyBuilder owner;

	DismissClickListener(GoodsPropertyBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.dismiss();
	}
}
