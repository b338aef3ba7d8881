package com.talrotec.mall.ui.order;

class OrderFragmentRemoveGoodsListener implements OrderInGoodsItemAdapter.RemoveGoodsListener {
    final OrderFragment fragment;

    OrderFragmentRemoveGoodsListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public void removeGoods(int i, int i2) {
        this.fragment.showSelectDialog(i, i2);
    }
}
