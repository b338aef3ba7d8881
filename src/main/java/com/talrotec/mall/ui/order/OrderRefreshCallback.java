/*
 * Handles the reply used to go from the cart to order confirmation. Success opens the confirm page
 * with the returned model, reloads the cart with loadCart(false), then closes the loading dialog.
 * Failure shows the server's message.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.OrderInModel;

class OrderRefreshCallback implements HttpRequestCallBack {
    final OrderFragment fragment;

    OrderRefreshCallback(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    public void handleOrderRefresh(OrderInModel orderInModel, boolean isCache) {
        this.fragment.openConfirmPage(orderInModel);
        this.fragment.loadCart(false);
        this.fragment.dismissLoadingDialog();
    }

    @Override
    public void onRequestFailed(String message) {
        this.fragment.dismissLoadingDialog();
        this.fragment.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        handleOrderRefresh((OrderInModel) result, isCache);
    }
}
