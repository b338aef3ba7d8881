/*
 * Sends share requests to QQ and WeChat through their SDKs, from one shared instance created on
 * first use. Its constructor creates and registers the WeChat API and creates the Tencent API, and
 * every later call reuses them. The QQ path passes a Bundle of share fields straight to the
 * Tencent SDK. All WeChat paths end in the Bitmap overload of shareToWeiXin: the resource-id
 * overload decodes a local drawable first, and the URL overload downloads a thumbnail and lets
 * ShareImageListener call back into that overload.
 */
package com.talrotec.mall.logic.sns;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.util.LoggerUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * 第三方分享服务管理类
 */
public class SNSShareManager {

	/**
	 * Values for wxShareType; shareToWeiXin only tests for SHARE_TO_SCENE_SESSION, so any other
	 * number, not just 1, selects the timeline.
	 */
	public static final int SHARE_TO_SCENE_SESSION = 0;
	public static final int SHARE_TO_SCENE_TIME_LINE = 1;
	private static SNSShareManager instance;
	/**
	 * Always an application context, because getInstance is the only caller of the private
	 * constructor.
	 */
	private Context context;
	private IWXAPI wxApi;
	private Tencent tencentApi;

	private SNSShareManager(Context context) {
		this.context = context;
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",
				false);
		// Registration runs before any sendReq made through this instance.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		tencentApi = Tencent
				.createInstance("YOUR_QQ_APP_ID", context);
	}

	/**
	 * The context only matters on the first call; later calls return the existing instance, which
	 * was built with the application context so the static field holds no Activity.
	 */
	public static SNSShareManager getInstance(Context context) {
		if (instance == null) {
			instance = new SNSShareManager(context.getApplicationContext());
		}
		return instance;
	}

	public void shareToQQ(Activity activity, IUiListener qqShareListener,
			String url, String pic_url, String title, String summary) {

		Bundle params = new Bundle();
		params.putInt("req_type", 1);// 分享类型

		params.putString("title", title);// 标题
		// The picture URL gets the same thumbnail suffix the WeChat URL overload adds, e.g.
		// "pic.jpg" becomes "pic.jpg?imageMogr2/thumbnail/108x108".
		params.putString("imageUrl", pic_url
				+ "?imageMogr2/thumbnail/108x108");// 分享图片的URL
		params.putString("targetUrl", url);// 这条分享消息被好友点击后的跳转URL
		params.putString("summary", summary);// 分享的消息摘要

		params.putString("appName", activity.getResources()
				.getString(R.string.app_name));// 应用名称

		tencentApi.shareToQQ(activity, params, qqShareListener);
	}

	/**
	 * 分享到微信，缩略图取自本地资源
	 */
	public void shareToWeiXin(String url, String title, String des, int pic_id,
			int wxShareType) {
		shareToWeiXin(url, title, des, BitmapFactory.decodeResource(
				context.getResources(), pic_id), wxShareType);
	}

	/**
	 * The link goes into a webpage object, which goes into a media message with the title,
	 * description and thumbnail; the message goes into a request sent through wxApi.
	 */
	public void shareToWeiXin(String url, String title, String des,
			Bitmap thumbBmp, int wxShareType) {
		LoggerUtil.d("SNSShareManager", "shareToWeiXin url=" + url);
		WXWebpageObject weiXinWebObj = new WXWebpageObject();
		weiXinWebObj.webpageUrl = url;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = weiXinWebObj;
		msg.title = title;
		msg.description = des;

		msg.setThumbImage(thumbBmp);

		final SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// wxShareType 0 picks WXSceneSession; 1 or any other value picks WXSceneTimeline.
		req.scene = wxShareType == SHARE_TO_SCENE_SESSION ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		// The result of sendReq is only logged; callers get nothing back.
		LoggerUtil.d("SNSShareManager", "shareToWeiXin end "
				+ wxApi.sendReq(req));
	}

	/**
	 * Returns before the share happens, because ShareImageListener shares once the bitmap arrives.
	 * If the download reports an error, its handler does nothing and no share is sent.
	 */
	public void shareToWeiXin(final String url, final String title,
			final String des, String pic_url, final int wxShareType) {
		pic_url += "?imageMogr2/thumbnail/108x108";
		ImageLoadManager.getInstance().downLoadImage(pic_url,
				new ShareImageListener(SNSShareManager.this,url,title,des,wxShareType));
	}
}
