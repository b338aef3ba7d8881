package com.talrotec.mall.ui.main;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

/**
 * 平台优惠券领取成功的回调
 */
class CouponReceiveCallback implements HttpRequestCallBack {

    /**
     * 用于操作的对象
     */
    final MainFragment fragment;

    CouponReceiveCallback(MainFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRequestSuccess(Object data, boolean isRefresh) {
        handleCouponReceived((String) data, isRefresh);
    }

    @Override
    public void onRequestFailed(String msg) {
        // Failure closes the dialog and shows the server message.
        fragment.dismissLoadingDialog();
        fragment.showToast(msg);
    }
    
    /**
     * 处理优惠券领取成功
     * @param msg 
     * @param isRefresh
     */
    public void handleCouponReceived(String msg, boolean isRefresh) {
        // The reply text isn't shown. Success always shows the same fixed message.
        fragment.dismissLoadingDialog();
        fragment.showToast("领取成功");
    }

}
