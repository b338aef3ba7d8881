/*
 * Completes the validation request sent by ShopFragment.buyImmediately. Both outcomes close the
 * loading dialog it opened, then either open order confirmation with the returned OrderInModel or
 * show the failure message as a toast.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.OrderInModel;

class OrderValidateCallBack implements HttpRequestCallBack<OrderInModel> {

	final ShopFragment fragment;

	OrderValidateCallBack(ShopFragment fragment) {
		this.fragment = fragment;
	}

	public void onOrderValidated(OrderInModel model, boolean view) {
		fragment.dismissLoadingDialog();
		fragment.startOrderConfirm(model);
	}

	@Override
	public void onRequestFailed(String msg) {
		fragment.dismissLoadingDialog();
		fragment.showToast(msg);
	}

	@Override
	public void onRequestSuccess(OrderInModel model, boolean view) {
		onOrderValidated(model, view);
	}
}
