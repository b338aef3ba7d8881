/*
 * Receives the count chosen in the update dialog and stores it in the goods row that opened the
 * dialog.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.ui.common.view.UpdateCountBuilder.IUpdateProNum;

// 更新商品数量
class OrderInGoodsCountUpdateListener implements IUpdateProNum {

	final OrderInGoodsAddCountListener parent;

	OrderInGoodsCountUpdateListener(OrderInGoodsAddCountListener parent) {
		this.parent = parent;
	}

	@Override
	public void updateProNum(int count) {
		// 购买数量发生变化
		parent.model.setNum(count);
		parent.adapter.notifyDataSetChanged();
		// maxCount goes into refreshUI's first argument, which OrderInItemRefreshListener treats
		// as the group position. The totals are read after setNum, so they include the new count.
		parent.adapter.dataChangeListener.refreshUI(parent.adapter.maxCount, parent.adapter.getAllCount(), parent.adapter.getAllPrice());
	}

}
