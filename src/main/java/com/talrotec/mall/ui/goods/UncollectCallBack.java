/*
 * Handles the remove-from-collection response, mirroring CollectCallBack. The loading dialog is
 * hidden either way, and success restores the uncollected icon, label and entity flag before
 * showing a tip.
 */
package com.talrotec.mall.ui.goods;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;

/**
 * 取消收藏回调
 * 
 */
class UncollectCallBack implements HttpRequestCallBack<String> {

	final GoodsDetailsActivity activity;
	
	UncollectCallBack(GoodsDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestFailed(String message) {
		activity.dismissLoadingDialog();
		activity.showToast(message);
	}

	@Override
	public void onRequestSuccess(String data, boolean cached) {
		onUncollected(data, cached);
	}
	
	// 取消收藏
	public void onUncollected(String data, boolean cached) {
		// activity.details must already be set, as GoodsDetailCallBack does, or the flag update
		// throws.
		activity.dismissLoadingDialog();
		activity.collectIcon.setImageResource(R.drawable.shoucang_icon);
		activity.collectText.setText("收藏");
		activity.details.setIsCollected(false);
		activity.showToast("取消收藏成功");
	}

}
