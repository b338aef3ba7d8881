/*
 * Handles a tap on a home-page banner. It reads the tapped banner from the fragment's index model
 * and opens a web page, a shop detail screen or a goods detail screen, depending on the banner's
 * link type. It then logs an analytics event.
 */
package com.talrotec.mall.ui.main;

import android.content.Intent;

import com.talrotec.mall.model.BannerModel;
import com.talrotec.mall.ui.common.view.scrollloop.AutoScrollPlayView;
import com.talrotec.mall.ui.goods.GoodsDetailsActivity;
import com.talrotec.mall.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 选座某个广告的回调
 */
class BannerItemClickListener implements AutoScrollPlayView.OnItemClickListener {

    /**
     * 用于操作的对象
     */
    final MainFragment fragment;
    
    BannerItemClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(int position) {
        // The position indexes the ad list in the fragment's current index model, so it must lie
        // within that list.
        BannerModel banner = (BannerModel) fragment.indexModel.getAdList().get(position);
        // Stays null for type 1 and for unknown types, so no activity is started for those
        // banners.
        Intent intent = null;
        switch (banner.getLinkType()) {
            case 1:
                AppUtils.toWebViewActivity(fragment.getActivity(),
                        banner.getAdTitle(), banner.getLinkParam());
                break;
            case 2:
                intent = new Intent(fragment.getActivity(),
                        ShopDetailActivity.class);
                // The link param is parsed as a numeric shop id; text that is not a number makes
                // parseLong throw NumberFormatException.
                intent.putExtra("shop_id",
                        Long.parseLong(banner.getLinkParam()));
                break;
            case 3:
                intent = new Intent(fragment.getActivity(),
                        GoodsDetailsActivity.class);
                intent.putExtra("product_id",
                        Long.parseLong(banner.getLinkParam()));
                break;
            default:
                break;
        }
        if (intent != null) {
            fragment.startActivity(intent);
        }
        // Logged for every tap, whatever the link type.
        MobclickAgent.onEvent(fragment.getActivity(), "BannerChart_homepage");
    }

}
