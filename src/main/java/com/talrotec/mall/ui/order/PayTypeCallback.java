package com.talrotec.mall.ui.order;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.PayTypeListModel;

class PayTypeCallback implements HttpRequestCallBack {
    final PayActivity activity;

    PayTypeCallback(PayActivity activity) {
        this.activity = activity;
    }

    public void handlePayTypeList(PayTypeListModel payTypeListModel, boolean z) {
        this.activity.dismissLoadingDialog();
        this.activity.showPayTypes(payTypeListModel.getList());
    }

    @Override
    public void onRequestFailed(String str) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(str);
    }

    @Override
    public void onRequestSuccess(Object obj, boolean z) {
        handlePayTypeList((PayTypeListModel) obj, z);
    }
}
