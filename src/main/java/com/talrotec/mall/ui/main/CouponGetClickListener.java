/*
 * Handles the get-coupon tap from CouponAdapter on the shop page. A user without a session key is
 * sent to LoginActivity; otherwise ShopFragment.receiveCoupon requests the coupon by its id.
 */
package com.talrotec.mall.ui.main;

import android.content.Intent;
import android.text.TextUtils;

import com.talrotec.mall.MallApplication;
import com.talrotec.mall.model.CouponModel;
import com.talrotec.mall.ui.login.LoginActivity;
import com.talrotec.mall.ui.main.adapter.CouponAdapter;

class CouponGetClickListener implements CouponAdapter.GetCouponClickListener {

	final ShopFragment fragment;

	CouponGetClickListener(ShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void getCoupon(CouponModel model) {
		// A null or empty session key counts as logged out.
		if (TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
			fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
		} else {
			fragment.receiveCoupon(model.getId());
		}
	}

}
