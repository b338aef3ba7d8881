/*
 * Builds the parameter maps for the SDK's server calls, hands them to an IHttpRequest, and relays
 * its callbacks unchanged to the caller's IUSDKHttpCallback. Callers reach one shared instance
 * through getInstance. Token requests are GETs signed with the app key. CS address requests are
 * unsigned GETs that run either on a new thread or on the calling thread. Event reports are POSTs
 * whose map addPostParam fills with the common fields and a signature. For GETs, formatKeyValue
 * encodes the parameters and they are appended to the URL after a "?".
 */
package com.yx.common.net.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.yx.common.USDKGlobalDfineParam;
import com.yx.common.manager.SPManager;
import com.yx.common.manager.USDKUserManager;
import com.yx.common.net.USDKHttpUtil;
import com.yx.common.net.impls.IHttpRequestDefaultImpl;
import com.yx.common.net.interfaces.IHttpRequest;
import com.yx.common.net.interfaces.IHttpRequestCallback;
import com.yx.common.net.interfaces.IUSDKHttpCallback;
import com.yx.utils.USDKUtil;
import com.yx.utils.UXHttpUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpManager {

	/**
	 * This field is package-private and not final, so code in the same package can swap in another
	 * IHttpRequest.
	 */
	IHttpRequest httpRequest = new IHttpRequestDefaultImpl();
	
	// Adds the common request parameters and the signature over url?params.
	private void addPostParam(Context context, String url, Map<String, Object> params) {
		params.put("p", USDKGlobalDfineParam.UXIN_CALL_SDK_P);
		params.put("v", USDKGlobalDfineParam.UXIN_CALL_SDK_VERSION);
		params.put("pv", USDKGlobalDfineParam.PV);
        params.put("u", USDKGlobalDfineParam.UXIN_CALL_SDK_U);
        // brand and appid both carry the same app id value.
        params.put("brand",USDKUserManager.getInstance().getAppId(context));
        params.put("uid", USDKUserManager.getInstance().getCallerPhone(context));
        params.put("sn",USDKUtil.getSn());
        // If encoding fails, the exception is printed, osv is simply left out, and the request is
        // still signed and sent.
        try {
			params.put("osv",
					URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
        params.put("appv",USDKGlobalDfineParam.UXIN_CALL_SDK_VERSION);
        params.put("apiv","1");
        params.put("appid",USDKUserManager.getInstance().getAppId(context));
        // The signature covers exactly the entries present at this point. This is why sign is the
        // last entry added: anything put into the map afterwards would not be part of the signed
        // text.
        String httpParam = UXHttpUtil.formatKeyValue(params);
        // The signed text is the bare URL, then "?", then the formatKeyValue output, hashed by
        // getSign with the app key.
        final String isign = USDKHttpUtil.getSign(new StringBuilder(url)
				.append("?").append(httpParam)
				.toString(), USDKUserManager.getInstance().getAppKey(context));
        // The caller's map is modified in place, so after this call it holds the common fields and
        // the signature.
        params.put("sign", isign);
	}
	
	/**
	 * Holder idiom: the JVM initialises this class, and so creates the instance, on the first call
	 * to getInstance. Class initialisation makes that creation happen only once, even across
	 * threads.
	 */
	private static class SingletonStaticInternalClass {
		final static HttpManager instance=new HttpManager();

		private SingletonStaticInternalClass() {}
	}
	
	public static HttpManager getInstance() {
		return SingletonStaticInternalClass.instance;
	}
	
	/**
	 * The constructor is package-private, so same-package code can still create separate instances
	 * alongside the shared one.
	 */
	HttpManager(){}
	
	private  void post(final Context context, String url,
			Map<String, Object> params, final IUSDKHttpCallback callback) {
		// addPostParam must run before the send, because it adds the fields and the signature that
		// the server receives.
		addPostParam(context, url, params);
		httpRequest.post(context, url, params, new IHttpRequestCallback() {
			@Override
			public void onSuccess(Object result) {
				callback.onSuccess(result);
			}
			
			@Override
			public void onFailed(Object result) {
				callback.onFailed(result);
			}
		});
	}
	
	/**
	 * An adapter that forwards both outcomes unchanged to the wrapped IUSDKHttpCallback. It does
	 * the same job as the anonymous callback in post.
	 */
	class DefaultIHttpRequestCallbackImpl implements IHttpRequestCallback {

		private IUSDKHttpCallback callback;

		public DefaultIHttpRequestCallbackImpl(IUSDKHttpCallback callback) {
			this.callback=callback;
		}
		
		@Override
		public void onSuccess(Object result) {
			callback.onSuccess(result);
		}
		
		@Override
		public void onFailed(Object result) {
			callback.onFailed(result);
		}
	}
	
	// When sync is true the request runs on the calling thread.
	private  void get(Context context, String url, Map<String, Object> params,final IUSDKHttpCallback callback,boolean sync) {
		// Nothing is signed here; getToken adds its signature to the map before calling this
		// method.
		final String params_ = UXHttpUtil.formatKeyValue(params);
        String totalUrl = url+"?"+params_;
        DefaultIHttpRequestCallbackImpl requestCallback = new DefaultIHttpRequestCallbackImpl(callback);
        if (sync) {
        	httpRequest.getSync(context, totalUrl, requestCallback);
		}else {
			httpRequest.get(context, totalUrl, requestCallback);
		}
	}
	
	/**
	 * get the token.
	 * @param context
	 * @param phone
	 * @param actionId
	 * @param callback 
	 */
	public void getToken(final Context context, String phone, String actionId, final IUSDKHttpCallback callback){
		// Null or empty inputs throw at once, before any request is made. The exception message
		// names only the callback and the context.
		if (context==null||callback==null||TextUtils.isEmpty(actionId)||TextUtils.isEmpty(phone)) {
			throw new IllegalArgumentException("callbackk="+callback+"  context="+context);
		}
        HashMap<String,Object> params=new HashMap<String,Object>();
        String url= USDKHttpUtil.URL_GETTOKEN;
        params.put("accountid", actionId);
        // The account id is stored before the request is sent, so it stays stored even if the
        // request later fails.
        SPManager.getInstance().put(context, "accountid", "accountid", actionId);
        params.put("phone", phone);
        params.put("sn",USDKUtil.getSn());
        params.put("pv",USDKGlobalDfineParam.PV);
        try {
			params.put("osv",
					URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
        params.put("appv",USDKGlobalDfineParam.UXIN_CALL_SDK_VERSION);
        params.put("apiv","1");
        params.put("appid",USDKUserManager.getInstance().getAppId(context));
        // The signing scheme matches addPostParam, but it covers only these token fields; p, v, u,
        // brand and uid are not included.
        String httpParam = UXHttpUtil.formatKeyValue(params);
        final String isign = USDKHttpUtil.getSign(new StringBuilder(url)
				.append("?").append(httpParam)
				.toString(), USDKUserManager.getInstance().getAppKey(context));
        params.put("sign", isign);
		get(context,url, params,callback,false);
	}
	
	 /**
	  * report the app event.
	 * @param context
	 * @param event
	 * @param callback
	 */
	public void reportEvent(Context context, String event, IUSDKHttpCallback callback) {
		// This throws when context or callback is null or when the event is empty.
		if (context==null||callback==null||TextUtils.isEmpty(event)) {
			throw new IllegalArgumentException("callbackk="+callback+"  event="+event+"  context="+context);
		}
		HashMap<String,Object> params=new HashMap<String,Object>();
        String url= USDKHttpUtil.URL_EVENT_REPORT;
        // Only the action is set here; post then adds the common fields and the signature through
        // addPostParam.
        params.put("action", event);
		post(context,url, params,callback);
	}
	
	/**
	 * get the Dispatcher Addrss
	 * 
	 * @param context
	 *            this param CAN NOT be null
	 * @param callback
	 *            this param CAN NOT be null
	 */
	public void getCsAddr(final Context context, IUSDKHttpCallback callback){
		if (context==null||callback==null) {
			throw new IllegalArgumentException("callbackk="+callback+"  context="+context);
		}
		// sync is false here, so the request runs on a new thread and this method returns right
		// away.
		getCsAddr(context, callback, false);
	}
	
	/**
	 * get the Dispatcher Address on the calling thread.
	 * @param context
	 * @param callback 
	 */
	public void getCsAddrAync(final Context context, final IUSDKHttpCallback callback){
		if (context==null||callback==null) {
			throw new IllegalArgumentException("callbackk="+callback+"  context="+context);
		}
		// sync is true here, so getSync runs the request on the caller's thread, and the callback
		// fires before this method returns.
		getCsAddr(context, callback,true);
	}
	
	private void getCsAddr(final Context context,final IUSDKHttpCallback callback,boolean sync){
		if (context==null||callback==null) {
			throw new IllegalArgumentException("callbackk="+callback+"  context="+context);
		}
		HashMap<String,Object> params=new HashMap<String,Object>();
        String url= USDKHttpUtil.URL_GETCSADDR;
        // Unlike addPostParam, p carries the app id rather than the SDK constant, uid comes from
        // getUid rather than the caller phone, and no signature is added.
        params.put("p", USDKUserManager.getInstance().getAppId(context));
        params.put("v", USDKGlobalDfineParam.UXIN_CALL_SDK_VERSION);
        params.put("pv", USDKGlobalDfineParam.PV);
        params.put("u", USDKGlobalDfineParam.UXIN_CALL_SDK_U);
        params.put("uid", USDKUserManager.getInstance().getUid(context));
		get(context,url, params,callback,sync);
	}
}
