/*
 * Maps pull gestures on SearchFragment's list to paging. Pulling down reloads page 0, which
 * replaces the list, and pulling up requests the next page, which is appended.
 */
package com.talrotec.mall.ui.sort;

import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;

class SearchFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final SearchFragment fragment;

    SearchFragmentRefreshListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.pageNo = 0;
        fragment.requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // If this request fails, SearchResultCallBack steps pageNo back one.
        fragment.pageNo++;
        fragment.requestData();
    }
}
