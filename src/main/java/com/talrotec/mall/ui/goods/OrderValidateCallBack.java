/*
 * Handles the order validation response from buy-now. A failure shows the message and keeps the
 * dialog open; success closes the dialog and opens order confirmation with the validated order.
 */
package com.talrotec.mall.ui.goods;

import android.widget.Toast;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.OrderInModel;

/**
 * 订单请求回调
 * 
 */
class OrderValidateCallBack implements HttpRequestCallBack<OrderInModel> {

	final GoodsPropertyBuilder owner;
	
	OrderValidateCallBack(GoodsPropertyBuilder owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRequestFailed(String message) {
		Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestSuccess(OrderInModel data, boolean cached) {
		onValidated(data, cached);
	}

	public void onValidated(OrderInModel data, boolean cached) {
		// The dialog is dismissed before the new screen starts; cached is ignored.
		owner.dismiss();
		owner.startOrderConfirm(data);
	}

}
