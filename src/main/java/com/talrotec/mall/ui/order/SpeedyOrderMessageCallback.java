/*
 * Handles a quick order screen request whose reply body is not read. Success closes the loading
 * dialog and shows the string resource manage_address_msg_remove. Failure closes the dialog and
 * shows the server's message.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;

class SpeedyOrderMessageCallback implements HttpRequestCallBack {
    final SpeedyOrderActivity activity;

    SpeedyOrderMessageCallback(SpeedyOrderActivity speedyOrderActivity) {
        this.activity = speedyOrderActivity;
    }

    public void handleSuccessMessage(String result, boolean isCache) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(R.string.manage_address_msg_remove);
    }

    @Override
    public void onRequestFailed(String message) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean isCache) {
        handleSuccessMessage((String) result, isCache);
    }
}
