/*
 * Writes the count picked in the shared count dialog back into the spec dialog's count text, where
 * checkout reads it.
 */
package com.talrotec.mall.ui.goods;

import com.talrotec.mall.ui.common.view.UpdateCountBuilder.IUpdateProNum;

class ProNumUpdater implements IUpdateProNum {

	final GoodsPropertyBuilder owner;
	
	ProNumUpdater(GoodsPropertyBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void updateProNum(int count) {
		owner.countText.setText(String.valueOf(count));
	}
}
