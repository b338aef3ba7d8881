/*
 * Relays a price change from a goods sub-adapter to the outer confirm adapter: checkItemAllSelect
 * runs first with the positions and changed price, then notifyDataSetChanged redraws the updated
 * rows.
 */
package com.talrotec.mall.ui.order;

class ConfirmItemDataChangeListener implements OrderInConfirmGoodsItemAdapter.IDataChange {
    final OrderInConfirmItemAdapter adapter;

    ConfirmItemDataChangeListener(OrderInConfirmItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void refreshUI(int group_position, int child_position, double changePrice) {
        adapter.checkItemAllSelect(group_position, child_position, changePrice);
        adapter.notifyDataSetChanged();
    }
}
