/*
 * Reloads the home page data when the user pulls the scroll view to refresh, by calling the
 * fragment's requestIndex.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.OnRefreshListener;

/**
 * 首页下拉刷新回调
 */
class MainRefreshListener implements OnRefreshListener {

    /**
     * 用于操作的对象
     */
    final MainFragment fragment;
    
    MainRefreshListener(MainFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.requestIndex();        
    }

}
