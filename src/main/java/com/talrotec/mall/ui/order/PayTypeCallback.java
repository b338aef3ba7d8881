/*
 * Loads the available payment methods into PayActivity. Success closes the loading dialog and
 * passes the model's list to showPayTypes. Failure closes the dialog and shows the server's
 * message.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.PayTypeListModel;

class PayTypeCallback implements HttpRequestCallBack {
    final PayActivity activity;

    PayTypeCallback(PayActivity activity) {
        this.activity = activity;
    }

    public void handlePayTypeList(PayTypeListModel payTypeListModel, boolean isCache) {
        // The dialog is closed before the list is shown, so it is already gone while the pay types
        // render.
        this.activity.dismissLoadingDialog();
        this.activity.showPayTypes(payTypeListModel.getList());
    }

    @Override
    public void onRequestFailed(String message) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        handlePayTypeList((PayTypeListModel) result, isCache);
    }
}
