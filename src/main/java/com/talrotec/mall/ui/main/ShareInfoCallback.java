/*
 * Stores share information fetched for the shop detail screen in the activity. A failed request is
 * ignored, leaving the activity's earlier share model unchanged.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.ShareModel;

/**
 * 获取分享信息的回调
 */
class ShareInfoCallback implements HttpRequestCallBack {

    /**
     * 用于操作的对象
     */
    final ShopDetailActivity activity;

    ShareInfoCallback(ShopDetailActivity activity) {
        this.activity = activity;
        
    }
    
    @Override
    public void onRequestSuccess(Object data, boolean isRefresh) {
        handleShareInfo((ShareModel) data,isRefresh);
    }


    @Override
    public void onRequestFailed(String msg) {

    }
    
    /**
     * 处理分享信息返回结果
     * @param model   分享信息
     * @param isRefresh
     */
    public void handleShareInfo(ShareModel model, boolean isRefresh) {
        // A null result is stored as is, replacing any earlier share model.
        activity.shareModel = model;
    }

}
