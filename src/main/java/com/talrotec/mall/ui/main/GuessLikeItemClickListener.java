/*
 * Opens goods details for a tapped item in the home page's guess-you-like list and logs an
 * analytics event.
 */
package com.talrotec.mall.ui.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talrotec.mall.model.GoodsModel;
import com.umeng.analytics.MobclickAgent;

/**
 * 猜你喜欢列表里商品项的点击回调
 */
class GuessLikeItemClickListener implements OnItemClickListener {

    /**
     * 用于操作的对象
     */
    final MainFragment fragment;

    GuessLikeItemClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Unlike the goods fragment's list, the position is used as the adapter index with no
        // offset.
        fragment.openGoodsDetails(((GoodsModel) fragment.goodsAdapter
                .getItem(position)).getIdx());
        MobclickAgent.onEvent(fragment.getActivity(), "GuessYouLike_homepage");
    }

}
