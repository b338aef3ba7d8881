/*
 * Handles the collect response for the goods details screen. The loading dialog is hidden in both
 * outcomes. On success the icon, the label and the entity flag switch to the collected state.
 */
package com.talrotec.mall.ui.goods;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;

/**
 * 收藏回调
 * 
 */
class CollectCallBack implements HttpRequestCallBack<String> {

	final GoodsDetailsActivity activity;
	
	CollectCallBack(GoodsDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestFailed(String message) {
		activity.dismissLoadingDialog();
		activity.showToast(message);
	}

	@Override
	public void onRequestSuccess(String data, boolean cached) {
		onCollected(data, cached);
	}

	// 收藏成功
	public void onCollected(String data, boolean cached) {
		activity.dismissLoadingDialog();
		activity.collectIcon.setImageResource(R.drawable.yishoucang_icon);
		activity.collectText.setText("已收藏");
		activity.details.setIsCollected(true);
		activity.showToast("收藏成功");
	}
}
