/*
 * Handles the home page data response. Success and failure both end the pull-to-refresh and close
 * the loading dialog. Failure then shows the message, while success stores a non-null model in the
 * fragment and rebinds the page from it.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.MainIndexModel;

/**
 * 首页数据的回调
 */
class MainIndexCallback implements HttpRequestCallBack {

    /**
     * 用于操作的对象
     */
    final MainFragment fragment;

    MainIndexCallback(MainFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRequestSuccess(Object data, boolean isRefresh) {
        handleMainIndex((MainIndexModel) data, isRefresh);
    }

    @Override
    public void onRequestFailed(String msg) {
        fragment.refreshScrollView.onRefreshComplete();
        fragment.dismissLoadingDialog();
        fragment.showToast(msg);
    }
    
    /**
     * 处理首页信息
     * @param model  首页信息
     * @param isRefresh
     */
    public void handleMainIndex(MainIndexModel model, boolean isRefresh) {
        fragment.refreshScrollView.onRefreshComplete();
        fragment.dismissLoadingDialog();
        if (model != null) {
            // Stored before bindIndexData is called; a null model leaves the fragment's earlier
            // index model in place.
            fragment.indexModel = model;
            fragment.bindIndexData();
        }
    }

}
