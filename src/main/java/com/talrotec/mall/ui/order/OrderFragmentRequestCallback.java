/*
 * Handles the result of a request started by OrderFragment: both outcomes hide the loading dialog,
 * then success removes goods from the adapter and failure shows the error text; the fromCache flag
 * is not used.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class OrderFragmentRequestCallback implements HttpRequestCallBack<String> {
    final OrderFragment fragment;

    OrderFragmentRequestCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(String model, boolean fromCache) {
        fragment.dismissLoadingDialog();
        fragment.removeGoodsFromAdapter();
    }

    @Override
    public void onRequestFailed(String err_msg) {
        fragment.dismissLoadingDialog();
        fragment.showToast(err_msg);
    }
}
