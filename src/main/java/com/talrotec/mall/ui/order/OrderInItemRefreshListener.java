/*
 * Bridges goods-level changes to the outer item adapter: the reported count and price are stored
 * for the given group through checkItemAllSelect, then the list redraws.
 */
package com.talrotec.mall.ui.order;

class OrderInItemRefreshListener implements OrderInGoodsItemAdapter.IDataChange {

	final OrderInItemAdapter adapter;
	OrderInItemRefreshListener(OrderInItemAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void refreshUI(int position, int count, double price) {
		adapter.checkItemAllSelect(position, count,
				price);
		adapter.notifyDataSetChanged();
	}

}
