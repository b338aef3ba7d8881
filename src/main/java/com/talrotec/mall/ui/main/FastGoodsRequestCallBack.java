/*
 * Receives the buyedMerchantGoods list requested by ShopFragment.loadBuyedGoods and closes the
 * loading dialog that method opened. On success it passes the list to showFastGoods; on failure it
 * shows the error message as a toast.
 */
package com.talrotec.mall.ui.main;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.FastGoodsMainModel;

class FastGoodsRequestCallBack implements HttpRequestCallBack<FastGoodsMainModel> {

	final ShopFragment fragment;

	FastGoodsRequestCallBack(ShopFragment fragment) {
		this.fragment = fragment;
	}

	public void onFastGoodsLoaded(FastGoodsMainModel model, boolean created) {
		fragment.dismissLoadingDialog();
		fragment.showFastGoods(model.getList());
	}

	@Override
	public void onRequestFailed(String msg) {
		fragment.dismissLoadingDialog();
		fragment.showToast(msg);
	}

	@Override
	public void onRequestSuccess(FastGoodsMainModel model, boolean created) {
		onFastGoodsLoaded(model, created);
	}
}
