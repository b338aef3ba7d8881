/*
 * Applies a page of favourite goods from the server to the pull-to-refresh list. Both outcomes end
 * the refresh animation first. A failure also shows its message, and a null result changes nothing
 * else.
 */
package com.talrotec.mall.ui.me;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.CollectGoodsListModel;
import com.talrotec.mall.model.PageModel;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;

/** 获取商品列表. */
class CollectGoodsListCallBack implements HttpRequestCallBack {
    final CollectGoodsFragment fragment;

    CollectGoodsListCallBack(CollectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    public void onGoodsListLoaded(CollectGoodsListModel models, boolean skipSuccess) {
        fragment.pullToRefreshListView.onRefreshComplete();

        if (models == null) {
            return;
        }

        // Rows are handed to the fragment before the count check, so the check sees the updated
        // adapter.
        fragment.showGoods(models.getCollectProductList());

        PageModel page = models.getPage();
        // Pull-up loading stays enabled only while fewer rows are shown than the server's total.
        // For example, 20 shown of 35 keeps BOTH, while 35 of 35 allows only pull-down.
        if (fragment.adapter.getCount() >= page.getTotalCounts()) {
            fragment.pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            fragment.pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void onRequestFailed(String message) {
        fragment.pullToRefreshListView.onRefreshComplete();

        fragment.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean skipSuccess) {
        onGoodsListLoaded((CollectGoodsListModel) result, skipSuccess);
    }
}
