/*
 * Opens ShopDetailActivity for a shop tapped in the quick order list, passing its id as the long
 * "shop_id" extra. After starting the page, it records an enter-shop analytics event through
 * MobclickAgent.
 */
package com.talrotec.mall.ui.order;

import android.content.Intent;

import com.talrotec.mall.ui.main.ShopDetailActivity;
import com.umeng.analytics.MobclickAgent;

class SpeedyOrderShopClickListener implements OrderSpeedyItemAdapter.OnShopClickListener {
    final SpeedyOrderActivity activity;

    SpeedyOrderShopClickListener(SpeedyOrderActivity speedyOrderActivity) {
        this.activity = speedyOrderActivity;
    }

    @Override
    public void shopClickListener(long shopId) {
        Intent intent = new Intent(this.activity, ShopDetailActivity.class);
        intent.putExtra("shop_id", shopId);
        this.activity.startActivity(intent);
        MobclickAgent.onEvent(this.activity, "EnterTheShop_QuickOrder");
    }
}
