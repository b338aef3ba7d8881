/*
 * Stores the share content fetched for the details screen on the activity. A failure is ignored,
 * so shareModel keeps whatever it held before.
 */
package com.talrotec.mall.ui.goods;

import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.model.ShareModel;

/**
 * 获取分享内容回调
 * 
 */
class ShareCallBack implements HttpRequestCallBack<ShareModel> {

	final GoodsDetailsActivity activity;
	
	ShareCallBack(GoodsDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestFailed(String message) {
		// 静默处理
	}

	@Override
	public void onRequestSuccess(ShareModel data, boolean cached) {
		handleShare(data, cached);
	}

	public void handleShare(ShareModel data, boolean cached) {
		activity.shareModel = data;
	}
}
