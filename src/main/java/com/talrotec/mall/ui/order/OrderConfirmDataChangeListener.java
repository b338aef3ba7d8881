/*
 * Connects OrderInConfirmItemAdapter to OrderConfirmActivity. When an item asks for an address,
 * the address list opens for that item's index; total updates are not handled here.
 */
package com.talrotec.mall.ui.order;

class OrderConfirmDataChangeListener implements OrderInConfirmItemAdapter.IDataChange {
    final OrderConfirmActivity activity;

    OrderConfirmDataChangeListener(OrderConfirmActivity orderConfirmActivity) {
        this.activity = orderConfirmActivity;
    }

    @Override
    public void getAddress(int index) {
        this.activity.openAddressList(index);
    }

    @Override
    public void refreshUI(double totalPrice, int totalCount) {
    }
}
