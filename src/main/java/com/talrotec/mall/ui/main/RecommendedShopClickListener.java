/*
 * Opens the shop detail screen for the recommended shop given at construction, passing its
 * merchant id as shop_id, and logs an analytics event.
 */
package com.talrotec.mall.ui.main;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.talrotec.mall.model.ShopModel;
import com.umeng.analytics.MobclickAgent;

/**
 * 推荐商家
 */
class RecommendedShopClickListener implements OnClickListener {

    /**
     * 用于操作的对象
     */
    final MainFragment fragment;

    /**
     * 商家
     */
    final ShopModel shop;

    /**
     * The shop is fixed here, so each shop view needs its own instance.
     */
    RecommendedShopClickListener(MainFragment fragment, ShopModel shop) {
        this.fragment = fragment;
        this.shop = shop;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ShopDetailActivity.class);
        intent.putExtra("shop_id", shop.getMerchantId());
        fragment.startActivity(intent);
        MobclickAgent.onEvent(fragment.getActivity(), "RecommendedBusinesses_homepage");
    }

}
