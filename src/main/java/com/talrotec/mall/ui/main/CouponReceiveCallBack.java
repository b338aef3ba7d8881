/*
 * Completes a coupon claim request for any BaseFragment. In both outcomes it first closes the
 * loading dialog opened before the request, then shows either a fixed success toast or the failure
 * message from the request layer.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.ui.common.BaseFragment;

/**
 * 优惠券领取成功的回调（首页的平台优惠券和店铺优惠券共用）
 */
class CouponReceiveCallBack implements HttpRequestCallBack<String> {

	/**
	 * 用于操作的对象
	 */
	final BaseFragment fragment;

	CouponReceiveCallBack(BaseFragment fragment) {
		this.fragment = fragment;
	}

	public void onCouponReceived(String result, boolean created) {
		fragment.dismissLoadingDialog();
		fragment.showToast("领取成功");
	}

	@Override
	public void onRequestFailed(String msg) {
		fragment.dismissLoadingDialog();
		fragment.showToast(msg);
	}

	@Override
	public void onRequestSuccess(String result, boolean created) {
		onCouponReceived(result, created);
	}
}
