/*
 * Forwards a tap on a coupon row to the adapter's GetCouponClickListener, together with the coupon
 * model bound when the listener was created.
 */
package com.talrotec.mall.ui.main.adapter;

import android.view.View;

import com.talrotec.mall.model.CouponModel;

class CouponClickListener implements View.OnClickListener{
    final CouponAdapter adapter;
    final CouponModel model;

    CouponClickListener(CouponAdapter adapter,CouponModel couponModel){
        this.adapter = adapter;
        this.model = couponModel;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.getCoupon(model);
    }
}
