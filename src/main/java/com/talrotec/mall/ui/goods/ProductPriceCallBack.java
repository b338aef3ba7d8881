/*
 * Delivers a spec price response to the dialog. A failure only shows the message and leaves
 * priceLoaded false, so checkout stays blocked.
 */
package com.talrotec.mall.ui.goods;

import android.widget.Toast;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.ProductPriceMainModel;

/**
 * 规格价格请求
 * 
 */
class ProductPriceCallBack implements HttpRequestCallBack<ProductPriceMainModel> {

	final GoodsPropertyBuilder owner;
	
	ProductPriceCallBack(GoodsPropertyBuilder owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRequestFailed(String message) {
		Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestSuccess(ProductPriceMainModel data, boolean cached) {
		handlePrice(data, cached);
	}
	
	public void handlePrice(ProductPriceMainModel data, boolean cached) {
		// A null response is ignored, while a null inner price still reaches showPrice, which
		// shows the select-spec tip.
		if (data != null) {
			owner.showPrice(data.getProductPrice());
		}
	}

}
