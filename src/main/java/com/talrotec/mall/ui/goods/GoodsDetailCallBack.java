/*
 * Receives the goods details entity for the details screen. A failure hides the loading dialog and
 * shows the message; success stores the entity on the activity and binds it.
 */
package com.talrotec.mall.ui.goods;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.GoodsDetailsEntity;

/**
 * 商品详情回调
 * 
 */
class GoodsDetailCallBack implements HttpRequestCallBack<GoodsDetailsEntity> {

	final GoodsDetailsActivity activity;
	
	GoodsDetailCallBack(GoodsDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestFailed(String message) {
		activity.dismissLoadingDialog();
		activity.showToast(message);
	}

	@Override
	public void onRequestSuccess(GoodsDetailsEntity data, boolean cached) {
		handleDetails(data, cached);
	}

	public void handleDetails(GoodsDetailsEntity data, boolean cached) {
		// Stored before bindProductData runs, so activity.details already holds the new entity at
		// that point; the collect and uncollect callbacks also need it set.
		activity.details = data;
		activity.bindProductData();
		activity.dismissLoadingDialog();
	}

}
