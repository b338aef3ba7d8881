package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.OrderInModel;

class OrderRefreshCallback implements HttpRequestCallBack {
    final OrderFragment fragment;

    OrderRefreshCallback(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    public void handleOrderRefresh(OrderInModel orderInModel, boolean z) {
        this.fragment.openConfirmPage(orderInModel);
        this.fragment.loadCart(false);
        this.fragment.dismissLoadingDialog();
    }

    @Override
    public void onRequestFailed(String str) {
        this.fragment.dismissLoadingDialog();
        this.fragment.showToast(str);
    }

    @Override
    public void onRequestSuccess(Object obj, boolean z) {
        handleOrderRefresh((OrderInModel) obj, z);
    }
}
