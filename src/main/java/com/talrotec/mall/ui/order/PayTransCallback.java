/*
 * Turns the transaction reply into a payment launch. After closing the loading dialog, it passes
 * the returned transaction id to openYeePay when selectedMethodId is 1, or to requestAliPayParam
 * when it is 2. Any other id does nothing. Failures show the server's message.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.TransModel;

class PayTransCallback implements HttpRequestCallBack {
    final PayActivity activity;

    PayTransCallback(PayActivity payActivity) {
        this.activity = payActivity;
    }

    public void handleTransResult(TransModel transModel, boolean isCache) {
        this.activity.dismissLoadingDialog();
        // selectedMethodId is read when the reply arrives, not when the request was sent, so a
        // change in between decides the branch.
        switch (this.activity.selectedMethodId) {
            case 1:
                this.activity.openYeePay(transModel.getTransId());
                return;
            case 2:
                this.activity.requestAliPayParam(transModel.getTransId());
                return;
            default:
                return;
        }
    }

    @Override
    public void onRequestFailed(String message) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        handleTransResult((TransModel) result, isCache);
    }
}
