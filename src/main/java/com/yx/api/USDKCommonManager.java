/*
 * Entry point that apps use to initialise, log in and dial through the SDK, delegating to the
 * PluginControlForUxinSDK, USDKUserManager and USDKApi singletons. initSDK registers the login,
 * in-call and out-call activity classes, stores the app key and id, loads configuration, sets the
 * login mode and starts the event report timer. startLoginByUxinSDK throws unless
 * USDKUserManager.hasInitSDK returns true. loginUxinSDK saves the caller phone and ssid, then
 * starts the call connection. updateToken saves a new token and sends the connection service its
 * reconnect extra. The single instance comes from getInstance.
 */
package com.yx.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yx.activity.USDKInCallActivity;
import com.yx.activity.USDKLoginActivity;
import com.yx.activity.USDKOutCallActivity;
import com.yx.common.USDKGlobalDfineParam;
import com.yx.common.interfaces.USDKAppCallback;
import com.yx.common.manager.USDKUserManager;
import com.yx.common.manager.USDKUserManager.USDKLoginMode;
import com.yx.external.inter.PluginControlForUxinSDK;
import com.yx.sdkcount.EventReportManager;
import com.yx.ugo.USDKCallMaster;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKSSIDUtil;

/**
 * 鉴权
 */
public class USDKCommonManager {

    /**
     * Copy of the callback that is also handed to USDKUserManager; getUsdkAppCallback reads the
     * manager's copy, not this field.
     */
    private USDKAppCallback usdkAppCallback;

    /**
     * Package-private, so outside code reaches the instance through getInstance.
     */
    USDKCommonManager() {
    }

    /**
     * 拨打电话【OTT】
     *
     * @param context
     * @param calledPhone
     */
    public void dialPhoneByUxinSDK(Context context, String calledPhone) {

        // Uses the caller phone saved in the user manager and dials with the OTT type; the other
        // overloads take the caller phone as an argument.
        String mCallerPhone = USDKUserManager.getInstance().getCallerPhone(context);
        PluginControlForUxinSDK.getInstance().dialPhoneByUxinSDK(context, mCallerPhone, calledPhone, USDKGlobalDfineParam.OUT_CALL_TYPE_OTT);
    }

    /**
     * 拨打电话【OTT】
     *
     * @param context
     * @param calledPhone
     */
    public void dialPhoneByUxinSDK(Context context, String callerPhone, String calledPhone) {
        PluginControlForUxinSDK.getInstance().dialPhoneByUxinSDK(context,callerPhone, calledPhone, USDKGlobalDfineParam.OUT_CALL_TYPE_OTT);
    }

    /**
     * 拨打电话
     *
     * @param context
     * @param calledPhone
     * @param type
     */
    public void dialPhoneByUxinSDK(Context context, String callerPhone, String calledPhone, int type) {
        PluginControlForUxinSDK.getInstance().dialPhoneByUxinSDK(context, callerPhone, calledPhone, type);
    }

    public USDKCommonCallback getUsdkAppCallback() {
        return (USDKCommonCallback) USDKUserManager.getInstance().getAppCallback();
    }

    /**
     * The third argument becomes the appId of the four-argument overload, and the mode defaults to
     * Default.
     */
    public void initSDK(Context context, String thirdKey, String thirdName) {
        initSDK(context, thirdKey, thirdName, USDKCommonManager$USDKMode.Default);
    }

    /**
     * 初始化sdk
     *
     * @param context
     * @param thirdKey  三方key
     * @param appId
     */
    public void initSDK(Context context, String thirdKey, String appId, USDKCommonManager$USDKMode usdkMode) {
        // 初始化登录activity
        PluginControlForUxinSDK.getInstance().setSDKLoginActivity(USDKLoginActivity.class.getName());
        // 初始化呼入activity
        PluginControlForUxinSDK.getInstance().setSDKInCallActivity(USDKInCallActivity.class.getName(), null);
        // 初始化呼出activity
        PluginControlForUxinSDK.getInstance().setSDKOutCallActivity(USDKOutCallActivity.class.getName(), null);
        // 初始换appKey
        setAppKey(context, thirdKey, appId);
        // 初始化配置文件
        PluginControlForUxinSDK.getInstance().initConfigUrl(context);
        // Any mode other than ACCOUNT, null included, selects the Default login mode.
        if (usdkMode == USDKCommonManager$USDKMode.ACCOUNT) {
            USDKUserManager.getInstance().setLoginMode(USDKUserManager.USDKLoginMode.Account);
        } else {
            USDKUserManager.getInstance().setLoginMode(USDKUserManager.USDKLoginMode.Default);
        }
        // The report timer starts last, after the key, configuration and login mode are set.
        EventReportManager.getInstance().openReportEventTimer();

    }

    /**
     * 判断是否已经发生登陆
     *
     * @param context
     * @return
     */
    public boolean isUxinClientIsLogin(Context context) {
        return PluginControlForUxinSDK.getInstance().isUxinClientIsLogin(context);
    }


    /**
     * 登陆
     *
     * @param context
     * @param ssid
     * @param callerPhone
     */
    public boolean loginUxinSDK(Context context, String ssid, String callerPhone) {
        boolean result = false;
        // Returns false with no side effects when ssid or callerPhone is null or empty, or context
        // is null. Otherwise the phone and ssid are saved before the connection starts. An
        // exception leaves the result false, but any values already saved stay saved.
        if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(callerPhone) && context != null) {
            try {
                USDKUserManager.getInstance().setCallerPhone(context, callerPhone);
                USDKUserManager.getInstance().setSsid(context, ssid);
                USDKCallMaster.getInstance().StartConnect(context, null);
                result = true;
            } catch (Exception e) {
                USDKCustomLog.d("loginUxinSDK error = " + e.getMessage());
                e.printStackTrace();
            }
        }

        return result;
    }


    /**
     * 注册Application
     *
     * @param context
     */
    public void registerApp(Context context) {
        USDKUserManager.getInstance().setContext(context);
    }

    /**
     * 为sdk设置appkey
     *
     * @param context
     * @param thirdKey
     * @param thirdAppId
     */
    public void setAppKey(Context context, String thirdKey, String thirdAppId) {
        // The key and the app id are stored in separate calls. initSDK runs this after registering
        // the activities and before loading configuration.
        PluginControlForUxinSDK.getInstance().updateSDKLoginAppKey(context, thirdKey);
        PluginControlForUxinSDK.getInstance().initSDKThirdAppId(context, thirdAppId);
    }

    /**
     * 设置sdk回调接口
     *
     * @param usdkAppCallback
     */
    public void setUsdkAppCallback(USDKCommonCallback usdkAppCallback) {
        this.usdkAppCallback = usdkAppCallback;
        // The user manager's copy is the one getUsdkAppCallback returns.
        USDKUserManager.getInstance().setAppCallback(usdkAppCallback);
    }

    /**
     * 启动sdk登录页面
     *
     * @param context
     * @param usdkUserName
     */
    public void startLoginByUxinSDK(Context context, String usdkUserName) {
        // Throws IllegalArgumentException until initialisation is recorded. The stored key and app
        // id are then passed to the login screen with an empty called phone.
        if (!USDKUserManager.getInstance().hasInitSDK(context)) {
            throw new IllegalArgumentException("请先初始化SDK");
        }
        String thirdKey = USDKUserManager.getInstance().getAppKey(context);
        String appId = USDKUserManager.getInstance().getAppId(context);
        USDKApi.getInstance().startLoginActivity(context, usdkUserName, thirdKey, appId,"");
    }

    /**
     * Skips the initialisation check and uses the key, app id and called phone supplied by the
     * caller instead of the stored values.
     */
    @Deprecated
    public void startLoginByUxinSDK(Context context, String usdkUserName, String thirdKey, String appId, String mCalledPhone) {
        USDKApi.getInstance().startLoginActivity(context, usdkUserName, thirdKey, appId, mCalledPhone);
    }

    /**
     * token发生变化后 进行设置
     *
     * @param context
     * @param newToken
     */
    public void updateToken(Context context, String newToken) {
        // Saves the token as the SSID, then sends the connection service the same rerequest intent
        // that setHttpUrl sends to a running service. Any exception is printed and swallowed.
        try {
            USDKCustomLog.d(" 更新 token");
            USDKSSIDUtil.saveSSID(context, newToken);
            Intent intent = new Intent();
            intent.setAction("action.com.yx.callsdk.connectservice");
            intent.putExtra("RECONNECT_ACTION_KEY", "action.com.yx.connection.rerequest");
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static USDKCommonManager getInstance() {
        return USDKCommonManager$SingletonStaticInternalClass.instance;
    }
}
