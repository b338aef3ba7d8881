/*
 * Delivers SearchFragment's search replies. Both outcomes close the loading dialog and end the
 * refresh animation. Success passes a non-null result to onResult, and failure shows the message
 * and undoes the last page step.
 */
package com.talrotec.mall.ui.sort;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.SearchResultModel;

class SearchResultCallBack implements HttpRequestCallBack<SearchResultModel> {
    final SearchFragment fragment;
    SearchResultCallBack(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(SearchResultModel result, boolean fromCache) {
        handleResult(result, fromCache);
    }

    @Override
    public void onRequestFailed(String msg) {
        fragment.dismissLoadingDialog();
        fragment.showToast(msg);
        fragment.refreshListView.onRefreshComplete();
        // Steps back after a failed pull-up so the next pull-up retries the same page; for
        // example, a failure at pageNo 3 returns it to 2. Page 0 is left unchanged.
        if (fragment.pageNo > 0) {
            fragment.pageNo--;
        }
    }

    public void handleResult(SearchResultModel result, boolean fromCache) {
        fragment.dismissLoadingDialog();
        fragment.refreshListView.onRefreshComplete();

        if (result != null) {
            fragment.onResult(result);
        }
    }
}
