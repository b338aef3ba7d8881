/*
 * Keeps link navigation inside the same WebView: every requested URL is loaded into it, and
 * returning true stops the system from opening the link elsewhere.
 */
package com.talrotec.mall.ui.goods;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在当前WebView中打开链接
 * 
 */
class ContentWebViewClient extends WebViewClient {

	final GoodsDetailsFragment fragment;
	
	ContentWebViewClient(GoodsDetailsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
