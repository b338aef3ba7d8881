/*
 * Both pull directions on OrderFragment's list call loadCart(true). Pulling up therefore repeats
 * the same load as pulling down instead of doing anything different.
 */
package com.talrotec.mall.ui.order;

import android.widget.ListView;

import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;

class OrderFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderFragment fragment;

    OrderFragmentRefreshListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.loadCart(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.loadCart(true);
    }
}
