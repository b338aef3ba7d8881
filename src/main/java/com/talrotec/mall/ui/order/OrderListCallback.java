/*
 * Binds the cart list reply to OrderFragment. On success the model's list goes to bindCartItems.
 * Both success and failure close the loading dialog and end the list's refresh, so a pull gesture
 * is released either way.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.OrderInModel;

class OrderListCallback implements HttpRequestCallBack {
    final OrderFragment fragment;

    OrderListCallback(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    public void handleOrderList(OrderInModel orderInModel, boolean isCache) {
        this.fragment.bindCartItems(orderInModel.getList());
        this.fragment.dismissLoadingDialog();
        this.fragment.listView.onRefreshComplete();
    }

    @Override
    public void onRequestFailed(String message) {
        this.fragment.dismissLoadingDialog();
        // A failure also shows the server's message, and the list keeps its previous items.
        this.fragment.showToast(message);
        this.fragment.listView.onRefreshComplete();
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        handleOrderList((OrderInModel) result, isCache);
    }
}
