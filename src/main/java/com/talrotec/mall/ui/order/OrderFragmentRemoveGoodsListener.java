/*
 * Passes a goods item's remove request from OrderInGoodsItemAdapter to OrderFragment, which shows
 * its selection dialog for that group and child position.
 */
package com.talrotec.mall.ui.order;

class OrderFragmentRemoveGoodsListener implements OrderInGoodsItemAdapter.RemoveGoodsListener {
    final OrderFragment fragment;

    OrderFragmentRemoveGoodsListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public void removeGoods(int groupPosition, int childPosition) {
        this.fragment.showSelectDialog(groupPosition, childPosition);
    }
}
