package com.talrotec.mall.ui.order;

class OrderConfirmDataChangeListener implements OrderInConfirmItemAdapter.IDataChange {
    final OrderConfirmActivity activity;

    OrderConfirmDataChangeListener(OrderConfirmActivity orderConfirmActivity) {
        this.activity = orderConfirmActivity;
    }

    @Override
    public void getAddress(int i) {
        this.activity.openAddressList(i);
    }

    @Override
    public void refreshUI(double d, int i) {
    }
}
