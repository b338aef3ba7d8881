package com.talrotec.mall.ui.order;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;

class SpeedyOrderMessageCallback implements HttpRequestCallBack {
    final SpeedyOrderActivity activity;

    SpeedyOrderMessageCallback(SpeedyOrderActivity speedyOrderActivity) {
        this.activity = speedyOrderActivity;
    }

    public void handleSuccessMessage(String str, boolean z) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(R.string.manage_address_msg_remove);
    }

    @Override
    public void onRequestFailed(String str) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(str);
    }

    @Override
    public void onRequestSuccess(Object obj, boolean z) {
        handleSuccessMessage((String) obj, z);
    }
}
