/*
 * Handles the result of adding a shop to favorites. On success it closes the loading dialog, shows
 * the button as collected, marks the detail model as collected and shows a toast. On failure it
 * closes the dialog and shows the server message.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;

/**
 * 添加收藏结果
 */
class FavoriteAddCallback implements HttpRequestCallBack {

    /**
     * 用于操作的对象
     */
    final ShopDetailActivity activity;

    FavoriteAddCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRequestSuccess(Object data, boolean isRefresh) {
        // The data is cast to String, so a non-String result throws ClassCastException.
        handleFavoriteAdded((String) data, isRefresh);
    }

    @Override
    public void onRequestFailed(String msg) {
        activity.dismissLoadingDialog();
        activity.showToast(msg);
    }
    
    /**
     * 处理添加商铺收藏成功
     * @param msg
     * @param isRefresh
     */
    public void handleFavoriteAdded(String msg, boolean isRefresh) {
        activity.dismissLoadingDialog();
        activity.collectButton.setImageResource(R.drawable.sec_btn_collected);
        activity.detailModel.setIsCollent(true);
        activity.showToast("收藏成功");
    }
}
