/*
 * Fills a coupon tab from the server's coupon list. It also passes any non-empty couponright text
 * to the hosting CouponListActivity.
 */
package com.talrotec.mall.ui.me;

import android.text.TextUtils;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.CouponListModel;

class CouponListCallBack implements HttpRequestCallBack {
    final CouponFragment fragment;

    CouponListCallBack(CouponFragment fragment) {
        this.fragment = fragment;
    }

    public void onCouponListLoaded(CouponListModel models, boolean skipSuccess) {
        // A null model leaves the list as it is. A failed request shows its message.
        if (models == null) {
            return;
        }

        fragment.showCoupons(models.getCouponList());

        // The cast requires the fragment to be attached to a CouponListActivity. An empty or null
        // couponright leaves the activity's current text in place.
        if (!TextUtils.isEmpty(models.getCouponright())) {
            ((CouponListActivity) fragment.getActivity()).setCouponRight(models.getCouponright());
        }
    }

    @Override
    public void onRequestFailed(String message) {
        fragment.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean skipSuccess) {
        onCouponListLoaded((CouponListModel) result, skipSuccess);
    }
}
