/*
 * Handles a goods list response. It closes the loading dialog, ends the pull-to-refresh and passes
 * the products to the fragment. It then enables or disables pulling up for more by comparing the
 * items now shown against the page's total count. A failure also ends the refresh and shows the
 * message.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.PageModel;
import com.talrotec.mall.model.ShopGoodsListModel;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.Mode;

/**
 * 获取商品列表的回调
 */
class GoodsListCallback implements HttpRequestCallBack {
    
    /**
     * 用于操作的对象
     */
    final GoodsFragment fragment;

    GoodsListCallback(GoodsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRequestSuccess(Object data, boolean isRefresh) {
        handleGoodsList((ShopGoodsListModel) data, isRefresh);
    }

    @Override
    public void onRequestFailed(String msg) {
        fragment.dismissLoadingDialog();
        fragment. goodsList.onRefreshComplete();
        fragment.showToast(msg);
    }
    
    /**
     * 处理商品列表
     * @param model  商品列表结果
     * @param isRefresh
     */
    public void handleGoodsList(ShopGoodsListModel model, boolean isRefresh) {
        fragment.dismissLoadingDialog();
        fragment.goodsList.onRefreshComplete();
        fragment.showGoods(model.getProductList());
        PageModel pageModel = model.getPage();
        // The adapter count is read after showGoods, so it includes the new products. With 20
        // shown of 20 total, only pull-down remains; with 20 shown of 35, pulling up stays enabled
        // to load more.
        if (fragment.goodsAdapter.getCount() >= pageModel.getTotalCounts()) {
            fragment.goodsList.setMode(Mode.PULL_FROM_START);
        } else {
            fragment.goodsList.setMode(Mode.BOTH);
        }
    }
}
