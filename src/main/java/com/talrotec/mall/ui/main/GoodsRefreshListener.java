/*
 * Turns pulls on the goods list into goods requests. Pulling down sets the fragment's refreshing
 * flag and pulling up clears it; both then call requestGoods.
 */
package com.talrotec.mall.ui.main;

import android.widget.ListView;

import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.OnRefreshListener2;

/**
 * 下拉刷新列表的回调
 */
class GoodsRefreshListener implements OnRefreshListener2<ListView> {
    
    /**
     * 用于操作的对象
     */
    final GoodsFragment fragment;

    GoodsRefreshListener(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The flag is set before requestGoods, so it is already in place when that call runs.
        fragment.refreshing = true;
        fragment.requestGoods();
        
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshing = false;
        fragment.requestGoods();
        
    }
    
}
