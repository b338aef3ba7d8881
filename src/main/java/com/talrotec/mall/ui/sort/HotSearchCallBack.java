/*
 * Receives the hot-search reply for SearchRecommendActivity. Success passes the rows to the
 * activity's grid and closes the loading dialog. Failure closes the dialog and shows the message
 * as a toast.
 */
package com.talrotec.mall.ui.sort;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.SearchHotModel;

class HotSearchCallBack implements HttpRequestCallBack<SearchHotModel> {
    final SearchRecommendActivity activity;

    HotSearchCallBack(SearchRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(SearchHotModel result, boolean fromCache) {
        handleResult(result, fromCache);
    }

    @Override
    public void onRequestFailed(String msg) {
        activity.dismissLoadingDialog();
        activity.showToast(msg);
    }

    /**
     * The fromCache flag is not used, so cached and fresh results are shown the same way.
     */
    public void handleResult(SearchHotModel result, boolean fromCache) {
        activity.showHotSearches(result.getRows());
        activity.dismissLoadingDialog();
    }
}
