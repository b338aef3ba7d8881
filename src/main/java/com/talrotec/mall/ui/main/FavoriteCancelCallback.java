/*
 * Handles the result of removing a shop from favorites. On success it closes the loading dialog,
 * shows a toast, shows the button as not collected and clears the detail model's collected flag.
 * On failure it closes the dialog and shows the server message.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;

/**
 * 取消收藏结果
 */
class FavoriteCancelCallback implements HttpRequestCallBack {
    
    /**
     * 用于操作的对象
     */
    final ShopDetailActivity activity;

    FavoriteCancelCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRequestSuccess(Object data, boolean isRefresh) {
        handleFavoriteRemoved((String) data, isRefresh);
    }

    @Override
    public void onRequestFailed(String msg) {
        activity.dismissLoadingDialog();
        activity.showToast(msg);
    }
    
    /**
     * 处理取消收藏成功
     * @param msg
     * @param isRefresh
     */
    public void handleFavoriteRemoved(String msg, boolean isRefresh) {
        // The message and refresh flag are not used here.
        activity.dismissLoadingDialog();
        activity.showToast("取消收藏成功");
        activity.collectButton
                .setImageResource(R.drawable.sec_btn_notcollected);
        activity.detailModel.setIsCollent(false);
    }
}
