package com.talrotec.mall.logic.sns;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/**
 * Holds the share arguments until the thumbnail download answers.
 */
class ShareImageListener implements ImageListener {
	final SNSShareManager manager;
	final String title;
	final String des;
	final String url;
	final int wxShareType;
	ShareImageListener(SNSShareManager manager,String url, String title, String des, int wxShareType ){
		this.manager = manager;
		this.url = url;
		this.title = title;
		this.des = des;
		this.wxShareType = wxShareType;
	}
	/**
	 * A failed download ends the share here, and nothing is sent.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
	}
	@Override
	public void onResponse(ImageContainer img, boolean isImmediate) {
		// An immediate answer without a bitmap means the download is still pending; the share is sent when it arrives.
		if (isImmediate && img.getBitmap() == null) {
			return;
		}
		manager.shareToWeiXin(url, title, des, img.getBitmap(), wxShareType);
	}
}
