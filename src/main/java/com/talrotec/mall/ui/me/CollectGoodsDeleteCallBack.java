/*
 * Handles the reply to a request that removes a goods favourite. Either outcome first dismisses
 * the loading dialog. On success it drops the row at the fragment's selectedPosition, which the
 * delete click listener sets before the request. It then redraws the list and reloads the
 * favourites from the server.
 */
package com.talrotec.mall.ui.me;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class CollectGoodsDeleteCallBack implements HttpRequestCallBack {
    final CollectGoodsFragment fragment;

    CollectGoodsDeleteCallBack(CollectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    public void onGoodsDeleted(String result, boolean skipSuccess) {
        fragment.dismissLoadingDialog();

        fragment.adapter.getData().remove(fragment.selectedPosition);
        fragment.adapter.notifyDataSetChanged();

        fragment.loadCollects();
    }

    @Override
    public void onRequestFailed(String message) {
        fragment.dismissLoadingDialog();

        fragment.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean skipSuccess) {
        onGoodsDeleted((String) result, skipSuccess);
    }
}
