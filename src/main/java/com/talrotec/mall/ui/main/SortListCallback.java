/*
 * Handles the sort menu response. Success closes the loading dialog and, for a non-null model,
 * passes its merchant menu list to the fragment to show. Failure closes the dialog and shows the
 * message.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.ShopSortListModel;

/**
 * 排序菜单结果的回调
 */
class SortListCallback implements HttpRequestCallBack {

    /**
     * 用于操作的对象
     */
    final GoodsFragment fragment;
    
    SortListCallback(GoodsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRequestSuccess(Object data, boolean isRefresh) {
        handleSortList((ShopSortListModel) data, isRefresh);
    }

    @Override
    public void onRequestFailed(String msg) {
        fragment.dismissLoadingDialog();
        fragment.showToast(msg);
    }

    /**
     * 处理排序菜单返回结果
     * @param model   排序菜单
     * @param isRefresh
     */
    public void handleSortList(ShopSortListModel model, boolean isRefresh) {
        fragment.dismissLoadingDialog();
        // A null model leaves the menus shown before unchanged.
        if (model != null) {
            fragment.showSortMenus(model.getMechantMenuList());
        }
    }
}
