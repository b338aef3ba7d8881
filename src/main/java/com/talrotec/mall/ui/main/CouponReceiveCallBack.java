package com.talrotec.mall.ui.main;

import com.talrotec.mall.logic.http.HttpRequestCallBack;

class CouponReceiveCallBack implements HttpRequestCallBack<String> {

	final ShopFragment fragment;

	CouponReceiveCallBack(ShopFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The response body is ignored. Success always shows the same fixed toast.
	 */
	public void onCouponReceived(String result, boolean created) {
		fragment.dismissLoadingDialog();
		fragment.showToast("领取成功");
	}

	@Override
	public void onRequestFailed(String msg) {
		// The failure toast shows the message passed in, not a fixed string.
		fragment.dismissLoadingDialog();
		fragment.showToast(msg);
	}

	@Override
	public void onRequestSuccess(String result, boolean created) {
		onCouponReceived(result, created);
	}
}
