/*
 * Maps pull gestures to a favourites reload. The fragment's refreshing flag is set true for a
 * pull-down and false for a pull-up. The flag is set before loadCollects is called, so it is in
 * place when the load starts.
 */
package com.talrotec.mall.ui.me;

import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;

/** Refresh listener. */
class CollectGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final CollectGoodsFragment fragment;

    CollectGoodsRefreshListener(CollectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refreshing = true;
        fragment.loadCollects();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.refreshing = false;
        fragment.loadCollects();
    }
}
