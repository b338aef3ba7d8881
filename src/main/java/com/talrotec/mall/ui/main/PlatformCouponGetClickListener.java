/*
 * Handles a tap to claim a platform coupon on the home page. With no session key the user is sent
 * to the login screen; otherwise the fragment claims the coupon by its id. An analytics event is
 * logged either way.
 */
package com.talrotec.mall.ui.main;

import android.content.Intent;
import android.text.TextUtils;

import com.talrotec.mall.MallApplication;
import com.talrotec.mall.model.CouponModel;
import com.talrotec.mall.ui.login.LoginActivity;
import com.talrotec.mall.ui.main.adapter.CouponAdapter.GetCouponClickListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 平台优惠券领取点击回调
 */
class PlatformCouponGetClickListener implements GetCouponClickListener {

    /**
     * 用于操作的对象
     */
    final MainFragment fragment;

    PlatformCouponGetClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getCoupon(CouponModel coupon) {
        // A null or empty session key counts as logged out, and this tap then does not claim the
        // coupon.
        if (TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
            fragment.startActivity(new Intent(fragment.getActivity(),
                    LoginActivity.class));
        } else {
            fragment.receivePlatformCoupon(coupon.getId());
        }
        MobclickAgent.onEvent(fragment.getActivity(), "Coupon_homepage");
    }

}
