/*
 * Handles the add-to-cart response for the spec dialog. A failure shows the server message and
 * leaves the dialog open; success closes the dialog and shows a success tip.
 */
package com.talrotec.mall.ui.goods;

import android.widget.Toast;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;

/**
 * 加入购物车
 * 
 */
class AddCartCallBack implements HttpRequestCallBack<String> {

	final GoodsPropertyBuilder owner;
	
	AddCartCallBack(GoodsPropertyBuilder owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRequestFailed(String message) {
		Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestSuccess(String data, boolean cached) {
		onCartAdded(data, cached);
	}

	/**
	 * Both arguments are ignored. The dialog is dismissed first, and the tip still uses the
	 * dialog's context.
	 */
	public void onCartAdded(String data, boolean cached) {
		owner.dismiss();
		Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.tip_add_cart_success), Toast.LENGTH_SHORT).show();
	}

}
