/*
 * Gives a host app one shared object to configure the SDK, open its login and call screens, and
 * control a call in progress. Most methods forward straight to shared singletons:
 * USDKLoginConfigPorperties for the app id and sign key, USDKApi for screens and settings,
 * USDKCallMaster for in-call controls, and USDKDialApi for placing calls. Login state is read from
 * the SSID stored by USDKSSIDUtil. dialPhoneByUxinSDK needs that SSID and the stored caller phone,
 * so login and binding must happen before dialing can succeed.
 */
package com.yx.external.inter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.yx.activity.USDKIUIRefresh;
import com.yx.api.USDKApi;
import com.yx.api.USDKSettingInterface;
import com.yx.common.USDKGlobalDfineParam;
import com.yx.dial.USDKDialApi;
import com.yx.login.properties.USDKLoginConfigPorperties;
import com.yx.ugo.USDKCallMaster;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKSSIDUtil;

/**
 * 优信接入SDK接口
 */
public class PluginControlForUxinSDK {

	/**
	 * 获取实例类
	 * @return 返回PluginControlForUxinSDK实例
	 */
	public static PluginControlForUxinSDK getInstance() {
		// Returns the single instance held by PluginControlSingletonHolder; the JVM creates it
		// when this first access initializes that holder class.
		return PluginControlSingletonHolder.instance;
	}

	/**
	 * 空实现
	 */
	public void connectUxinSDK(Context context, final String phone, final String appId,
			final String ssid) {
	}

	/**
	 * 设置第三方签名key
	 * 
	 * @param appkey
	 */
	public void updateSDKLoginAppKey(Context context, String appkey) {
		// The key is passed on with no check here.
		USDKLoginConfigPorperties.getInstance(context).setThirdAppSignKey(appkey);
	}

	/**
	 * 设置第三方appId
	 * 
	 * @param appid
	 */
	public void initSDKThirdAppId(Context context, String appid) {
		// Like the sign key above, the app id goes unchecked into the same context-scoped login
		// configuration.
		USDKLoginConfigPorperties.getInstance(context).setThirdAppSID(appid);
	}

	public void initConfigUrl(Context context) {
		USDKApi.getInstance().setHttpUrl(context);

	}

	/**
	 * 注册界面
	 * 
	 * @param context
	 *            上下文
	 * @param appKey
	 *            第三方注册用appKey
	 * @param appID
	 *            第三方注册用appID
	 * @param extra
	 *            额外参数
	 */
	public void startLoginByUxinSDK(Context context, String appKey, String appID, String extra,
			String regInfo) {
		USDKApi.getInstance().startLoginActivity(context, appKey, appID, extra, regInfo);
	}

	/**
	 * 判断UXIN客户端是否已经登录
	 * 
	 * @param context
	 *            上下文
	 * @return true:已经登录。false:未登录，无法打电话
	 */
	public boolean isUxinClientIsLogin(Context context) {
		// Login is judged only by whether a stored SSID exists: null or empty gives false, and any
		// other value gives true, with no server round trip.
		boolean ifLogin = false;
		String ssid = USDKSSIDUtil.getSSID(context);
		USDKCustomLog.e("检查登录获取到的ssid:" + (TextUtils.isEmpty(ssid) ? "空" : "已获取"));
		if (!TextUtils.isEmpty(ssid)) {
			ifLogin = true;
		}
		USDKCustomLog.e("登录检查结果:" + ifLogin);
		return ifLogin;
	}

	public boolean isSpecialUXINClientVersion(Context context, int version) {
		return USDKApi.getInstance().isSpecialVersion(context, version);
	}

	public void linkToSinaAppStore(Context context, String appName) {
		USDKApi.getInstance().linkToSinaAppStore(context, appName);
	}

	/**
	 * 设置昵称
	 * 
	 * @param nickname
	 */
	public void answerPhoneSetNickName(String nickname) {
		USDKApi.getInstance().setWeiboNickName(nickname);
	}

	/**
	 * 获取绑定的主叫手机号
	 * 
	 * @param context
	 */
	public String pluginGetCallerPhone(Context context) {
		return USDKSSIDUtil.getCallerPhone(context);
	}

	/**
	 * 退出
	 * 
	 * @param context
	 *            上下文
	 */
	public void disconnectUxinSDK(Context context) {
		USDKApi.getInstance().stopUxinSDK(context);
	}

	/**
	 * 校验登录与绑定手机号后，打开外呼界面并按类型发起呼叫
	 * 
	 * @param context
	 */
	public void dialPhoneByUxinSDK(Context context, String fromPhone, String toPhone, int extra) {

		// Three checks run in this order, and each shows a toast and returns if it fails: a stored
		// SSID, a stored caller phone, and a caller phone equal to fromPhone.
		if (!isUxinClientIsLogin(context)) {
			Toast.makeText(context, "账号未授权！", 0).show();
			return;
		}
		String callerphone = USDKSSIDUtil.getCallerPhone(context);
		if (TextUtils.isEmpty(callerphone)) {
			Toast.makeText(context, "账号未绑定！", 0).show();
			return;
		}

		// fromPhone must match the stored number character for character; because callerphone is
		// non-empty here, a null fromPhone just fails equals.
		if (!callerphone.equals(fromPhone)) {
			Toast.makeText(context, "主叫手机号与绑定手机号不一致!", 0).show();
			return;
		}

		// The out-call screen opens before the type is examined, so an extra matching none of the
		// three types opens the screen but places no call.
		USDKApi.getInstance().startOutCallActivity(context, toPhone, extra);
		String uid = USDKSSIDUtil.getUid(context);
		// Each type maps to a fixed mode number for outCall: OUT_CALL_TYPE_OTT to 3,
		// OUT_CALL_TYPE_DIRECT to 1, OUT_CALL_TYPE_BACK to 2; the other arguments are the same in
		// all three branches.
		if (extra == USDKGlobalDfineParam.OUT_CALL_TYPE_OTT) {
			USDKDialApi.getInstance().outCall(context, 3, callerphone, uid, toPhone, "", null);
		} else if (extra == USDKGlobalDfineParam.OUT_CALL_TYPE_DIRECT) {
			USDKDialApi.getInstance().outCall(context, 1, callerphone, uid, toPhone, "", null);
		} else if (extra == USDKGlobalDfineParam.OUT_CALL_TYPE_BACK) {
			USDKDialApi.getInstance().outCall(context, 2, callerphone, uid, toPhone, "", null);
		}
	}

	/**
	 * 空实现
	 */
	public void callPhoneByUxinSDK(Context context, String fromPhone, String toPhone, int extra) {
	}

	/**
	 * 由SDK挂断电话
	 */
	public void pluginBySDKHangUpCall() {
		// Sends event code 1 to the call master; answer and reject below send 3 and 2 through the
		// same method.
		USDKCallMaster.getInstance().handleUiEvent(1);
	}

	/**
	 * 接听电话
	 */
	public void pluginBySDKAnswerCall() {
		USDKCallMaster.getInstance().handleUiEvent(3);
	}

	/**
	 * 拒接电话
	 */
	public void pluginBySDKRejectCall() {
		USDKCallMaster.getInstance().handleUiEvent(2);
	}

	/**
	 * 静音控制
	 * 
	 * @param isOff
	 *            true 静音 false 取消静音
	 */
	public void pluginBySDKControlMute(boolean isOff) {
		USDKCallMaster.getInstance().setMute(isOff);
	}

	/**
	 * 扬声器模式控制
	 * 
	 * @param isOn
	 *            true 开启 false 关闭
	 */
	public void pluginBySDKControlSpeaker(boolean isOn) {
		USDKCallMaster.getInstance().setSpearker(isOn);
	}

	/**
	 * 设置SDK中入呼界面操作回调
	 * 
	 * @param context
	 *            上下文
	 * @param uiRefresh
	 *            入呼界面操作回调
	 */
	public void setAnswerCallBackToUxinSDK(Context context, USDKIUIRefresh uiRefresh) {
		USDKCallMaster.getInstance().setUIRefresh(uiRefresh);
	}

	/**
	 * 设置客户端设置回调
	 * 
	 * @param usdkSettingcallBack
	 */
	public void setClientSettingCallBack(USDKSettingInterface usdkSettingcallBack) {
		USDKApi.getInstance().setSetting(usdkSettingcallBack);
	}

	/**
	 * 注销音频接收器
	 */
	public void unRegistReceiver() {
		USDKCallMaster.getInstance().destoryAudioReceiver();
	}

	/**
	 * 设置SDK登录界面
	 * 
	 * @param acitvityPath
	 *            界面activity的全路径
	 */
	public void setSDKLoginActivity(String acitvityPath) {
		USDKApi.getInstance().setLoginActivity(acitvityPath);
	}

	/**
	 * Unlike setSDKLoginActivity, the in-call and out-call setters pass a Bundle along with the
	 * activity path.
	 */
	public void setSDKInCallActivity(String acitvityPath, Bundle data) {
		USDKApi.getInstance().setInCallActivity(acitvityPath, data);
	}

	public void setSDKOutCallActivity(String acitvityPath, Bundle data) {
		USDKApi.getInstance().setOutCallActivity(acitvityPath, data);
	}

}
