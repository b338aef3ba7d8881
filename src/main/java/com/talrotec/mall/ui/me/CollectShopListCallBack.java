/*
 * Applies a page of favourite shops from the server to the pull-to-refresh list. Both outcomes end
 * the refresh animation first. A failure also shows its message, and a null result changes nothing
 * else.
 */
package com.talrotec.mall.ui.me;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.CollectShopListModel;
import com.talrotec.mall.model.PageModel;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;

/** 获取店铺列表. */
class CollectShopListCallBack implements HttpRequestCallBack {
    final CollectShopFragment fragment;

    CollectShopListCallBack(CollectShopFragment fragment) {
        this.fragment = fragment;
    }

    public void onShopListLoaded(CollectShopListModel models, boolean skipSuccess) {
        fragment.pullToRefreshListView.onRefreshComplete();

        if (models == null) {
            return;
        }

        // Rows are handed to the fragment before the count check, so the check sees the updated
        // adapter.
        fragment.showShops(models.getCollectMerchantList());

        PageModel page = models.getPage();
        // Pull-up loading stays enabled only while fewer rows are shown than the server's total.
        // For example, 10 shown of 12 keeps BOTH, while 12 of 12 allows only pull-down.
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
        onShopListLoaded((CollectShopListModel) result, skipSuccess);
    }
}
