/*
 * Handles the shop detail response. Success closes the loading dialog and, for a non-null model,
 * stores it in the activity and binds it to the screen. Failure closes the dialog and shows the
 * message.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.ShopDetailModel;

/**
 * 获取商户详情的回调
 */
class ShopDetailCallback implements HttpRequestCallBack {

    /**
     * 用于操作的对象
     */
    final ShopDetailActivity activity;
    
    ShopDetailCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRequestSuccess(Object data, boolean isRefresh) {
        handleShopDetail((ShopDetailModel) data, isRefresh);
    }

    @Override
    public void onRequestFailed(String msg) {
        activity.dismissLoadingDialog();
        activity.showToast(msg);
    }
    
    /**
     * 处理商户详情结果
     * @param model   商户详情
     * @param isRefresh
     */
    public void handleShopDetail(ShopDetailModel model,
            boolean isRefresh) {
        activity.dismissLoadingDialog();
        if (model != null) {
            // The favorite callbacks later update this same stored model's collected flag.
            activity.detailModel = model;
            activity.bindDetail(model);
        }
    }
}
