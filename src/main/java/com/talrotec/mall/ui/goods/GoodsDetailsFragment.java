/*
 * Hosts a web view inflated from its own layout and sets it up once the fragment's view exists.
 * Setup turns on JavaScript, turns off zoom, uses a software layer and a text-size layout,
 * installs chrome and content clients, and loads a fixed start URL. webView stays null until
 * onViewCreated has run.
 */
package com.talrotec.mall.ui.goods;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talrotec.mall.R;

public class GoodsDetailsFragment extends Fragment{
	private WebView webView;

	public void setData(String detail) {
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with a null parent, so layout params from the container are not
		// applied to its root.
		View view = inflater.inflate(R.layout.fragment_goods_detail_webview, null);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 初始化WebView
		initWebView(view);
	}

	/**
	 * 初始化WebView
	 */
	private void initWebView(View view) {
		webView = (WebView) view.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true); // 允许使用js
		webView.getSettings().setSupportZoom(false); // 是否支持屏幕缩放
		webView.getSettings().setBuiltInZoomControls(false); // 是否显示缩放按钮
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
		webView.getSettings().setBlockNetworkImage(false); // 是否阻止加载网络图片
		webView.getSettings().setAppCacheEnabled(true); // 开启H5(APPCache)缓存功能
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
		webView.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置编码格式
		webView.setBackgroundColor(Color.parseColor("#00000000")); // 透明背景
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置 缓存模式
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);// 设置字体的大小
		// API 19 and later use TEXT_AUTOSIZING; older versions fall back to NORMAL.
		if (Build.VERSION.SDK_INT >= 19) {
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		} else {
			webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.NORMAL);
		}
		// From API 11 the view gets a software layer, which turns off hardware acceleration for
		// this view only.
		if (Build.VERSION.SDK_INT >= 11) {

			// 关闭硬件加速
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new ContentWebViewClient(GoodsDetailsFragment.this));	
		// A fixed external page loads as soon as the view is set up, independent of any detail
		// text.
		webView.loadUrl("http://www.baidu.com");
	}

}
