/*
 * Completes the add-to-cart request sent from ShopFragment.submitInOrder. The loading dialog is
 * closed in both outcomes, then a toast shows either a fixed success string resource or the
 * failure message.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;

class ShopCarAddCallBack implements HttpRequestCallBack<String> {

	final ShopFragment fragment;

	ShopCarAddCallBack(ShopFragment fragment) {
		this.fragment = fragment;
	}

	public void onShopCarAdded(String result, boolean view) {
		fragment.dismissLoadingDialog();
		fragment.showToast(R.string.hint_add_shop_car_success);
	}

	@Override
	public void onRequestFailed(String msg) {
		fragment.dismissLoadingDialog();
		fragment.showToast(msg);
	}

	@Override
	public void onRequestSuccess(String result, boolean view) {
		onShopCarAdded(result, view);
	}
}
