/*
 * Process-wide call helper whose single instance is reached through getInstance. It checks for and
 * launches the separately installed com.yx package. It stores call data and settings in the
 * USDKGlobalDfineParam singleton, and restarts the connection service when the TCP proxy reports
 * no connection. Activity class names and bundles set here are read back to build the explicit
 * intents in startLoginActivity and startOutCallActivity, so the matching setters need to have run
 * before those launches. startUxinSDK or setSetting store the settings callback that
 * getVibratorSetting and getAudioSetting consult.
 */
package com.yx.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.yx.common.USDKGlobalDfineParam;
import com.yx.model.common.USDKPushMessageBean;
import com.yx.network.tcp.USDKTcpProxy;
import com.yx.service.USDKConnectionService;
import com.yx.ugo.USDKCallMaster;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKUtil;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;

/**
 * 处理呼叫的类
 */
public class USDKApi implements USDKApiInterface {

    /**
     * Prefix of the view URI opened by linkToSinaAppStore; the URL-encoded code below is appended
     * to it.
     */
    private static final String BASE_DOWN_LINK = "sinaweibo://pageinfo?containerid=";
    private static final String BASE_DOWN_CODE = "10040493227";

    /**
     * Activity class names inside the host package, used with setClassName when the call and login
     * screens are launched.
     */
    private String inCallActivity;
    private String outCallActivity;
    private String loginActivity;
    /**
     * Extras for the out-call screen. startOutCallActivity creates this bundle if it is null and
     * writes the number and type into it, so those keys stay in it between launches on this shared
     * instance.
     */
    private Bundle outCallBundle;
    private Bundle inCallBundle;
    /**
     * Settings callback; while it is null, both setting getters return true.
     */
    private USDKSettingInterface interfaceInstance;

    public static USDKApi getInstance() {
        return USDKApi$SingletonStaticInternalClass.instance;
    }

    /**
     * Returns the installed version code of com.yx, or 0 when the package is not found, because
     * the caught lookup exception leaves the initial value in place.
     */
    private int getUxinClientVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    "com.yx", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public boolean isSpecialVersion(Context context, int versionCode) {
        // Example: with version 120 installed, a versionCode of 100 gives true. When the package
        // is absent the version reads as 0, so only a versionCode of 0 or below gives true.
        return getUxinClientVersionCode(context) >= versionCode;
    }

    /**
     * 启动uxin客户端呼叫
     * @param context
     */
    private void startUxinClentSpecia(Context context, String phoneNum) {
        // Resolves the launcher activities of com.yx and starts the first one found, passing the
        // number under phone_num. Nothing happens when none resolves.
        Intent intentQuery = new Intent(Intent.ACTION_MAIN, null);
        intentQuery.addCategory(Intent.CATEGORY_LAUNCHER);
        intentQuery.setPackage("com.yx");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(intentQuery, 0);
        ResolveInfo ri;
        if (apps != null && !apps.isEmpty()) {
            ri = apps.iterator().next();
            if (ri != null && ri.activityInfo != null) {
                String packageName = ri.activityInfo.packageName; // 这个即最终要拿到包名
                String mainActivity = ri.activityInfo.name;
                Intent launchMain = new Intent();
                launchMain.setComponent(new ComponentName(packageName, mainActivity));
                launchMain.putExtra("phone_num", phoneNum);
                // NEW_TASK lets the start work from a non-activity context; CLEAR_TOP closes any
                // activities above an existing instance of the target in its task.
                launchMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchMain);
            }
        }

    }

    /**
     * 微博跳转
     * @param context
     */
    @Override
    public void linkToSinaAppStore(Context context, String phoneNum) {
        // If starting the view intent throws, for example because no app handles the URI, the
        // client is launched directly with the number instead.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(BASE_DOWN_LINK + URLEncoder.encode(BASE_DOWN_CODE)));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            /*直接启动一信客户端进行呼叫*/
            startUxinClentSpecia(context, phoneNum);
        }
    }

    @Override
    public boolean isUxinClientInstall(Context context) {
        // Presence is decided only by whether the package lookup succeeds, since the caught
        // exception leaves packageInfo null.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.yx", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            // 安装一信客户
            return true;
        } else {
            // 没有安装一信
            return false;
        }

    }

    @Override
    public void startUxinClientAndCall(Context context, String phoneNum) {
        // Targets a fixed splash component in com.yx by name, whereas startUxinClentSpecia
        // resolves the launcher activity. startActivity throws if the component does not exist.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.yx",
                "com.yx.activity.welcome.Splash"));
        intent.putExtra("phone_num", phoneNum);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setInitCallData(String dataJsonStr) {
        // A blank bean is built only to call parseJson on it. The parsed result replaces it and is
        // stored globally only when non-null; a JSONException is printed and leaves the stored
        // bean as it was.
        USDKPushMessageBean pushMessageBean = new USDKPushMessageBean();

        try {
            pushMessageBean = (USDKPushMessageBean) pushMessageBean.parseJson(dataJsonStr);
            if (pushMessageBean != null) {
                USDKGlobalDfineParam.getInstance().setPushMessageBean(pushMessageBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setHttpUrl(Context context) {
        USDKGlobalDfineParam.getInstance().setContext(context);

        // When the TCP proxy is already connected, recording the context is all this method does.
        boolean connection = USDKTcpProxy.getInstance().isConnection();
        USDKCustomLog.e("SERVICE---CONNECTION---" + connection);

        if (!connection) {
            //判断连接服务状态
            boolean flag = USDKUtil.isConnectionServiceWorked(context,
                    USDKConnectionService.class.getName());
            USDKCustomLog.e("connectionService work flag" + flag);

            // Both branches send the same service action to the host package. If the service is
            // not running it is simply started; if it is running, the RECONNECT_ACTION_KEY extra
            // carries the rerequest action to it.
            if (!flag) {
                USDKCustomLog.e("重新启动服务");
                Intent intent = new Intent();
                intent.setAction("action.com.yx.callsdk.connectservice");
                intent.setPackage(context.getPackageName());
                context.startService(intent);
            } else {
                USDKCustomLog.e("重新绑定服务");
                Intent intent = new Intent();
                intent.setAction("action.com.yx.callsdk.connectservice");
                intent.putExtra("RECONNECT_ACTION_KEY", "action.com.yx.connection.rerequest");
                intent.setPackage(context.getPackageName());
                context.startService(intent);
            }

        }
    }

    @Override
    public void setWeiboNickName(String nickName) {
        USDKGlobalDfineParam.getInstance().setSettingNickName(nickName);
    }

    @Override
    public void stopUxinSDK(Context context) {
    }

    @Override
    public void startUxinSDK(Context context, USDKSettingInterface settingInterface) {

        interfaceInstance = settingInterface;

        // The connection starts only when the call state is idle. During a ringing or active
        // system call the callback is still stored, but nothing else happens.
        if (USDKUtil.getSystemCallState(context) != TelephonyManager.CALL_STATE_IDLE) {
            USDKCustomLog.i("USDKApi", "system call is not idle");
        } else {
            USDKGlobalDfineParam.getInstance().setContext(context);
            USDKCallMaster.getInstance().StartConnect(context, null);
        }
    }

    public void setInCallActivity(String activity, Bundle bundle) {
        inCallActivity = activity;
        inCallBundle = bundle;
    }

    public String getInCallActivity() {
        return inCallActivity;
    }

    public void setOutCallActivity(String activity, Bundle bundle) {
        outCallActivity = activity;
        outCallBundle = bundle;
    }

    public String getLoginActivity() {
        return loginActivity;
    }

    public void setLoginActivity(String loginActivity) {
        this.loginActivity = loginActivity;
    }

    public String getOutCallActivity() {
        return outCallActivity;
    }

    public Bundle getInCallBundle() {
        return inCallBundle;
    }

    public boolean getVibratorSetting() {
        if (interfaceInstance != null) {
            return interfaceInstance.getVibratorSetting();
        } else {
            return true;
        }
    }

    public boolean getAudioSetting() {
        if (interfaceInstance != null) {
            return interfaceInstance.getAudioSetting();
        } else {
            return true;
        }
    }

    public void setSetting(USDKSettingInterface instance) {
        interfaceInstance = instance;
    }

    /**
     * 启动到到login activity进行登录
     *
     * @param context
     */
    public void startLoginActivity(Context context, String userName, String key, String appId, String phoneNum) {
        Intent intent = new Intent();
        // Explicit intent to loginActivity in the host package, carrying the credentials and
        // called phone as string extras. Unlike startOutCallActivity, no NEW_TASK flag is added.
        intent.setClassName(context.getPackageName(), loginActivity);
        intent.putExtra("USDK_ACT_LOGIN_THIRD_KEY_KEY", key);
        intent.putExtra("USDK_ACT_LOGIN_THIRD_NAME_KEY", userName);
        intent.putExtra("USDK_ACT_LOGIN_THIRD_NAME_APPID", appId);
        intent.putExtra("USDK_ACT_LOGIN_CALLED_PHONE_KEY", phoneNum);
        context.startActivity(intent);
    }

    public void startOutCallActivity(Context context, String callNumber, int outCallType) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(context.getPackageName(), outCallActivity);
        // The stored bundle is reused, so any keys given through setOutCallActivity go out with
        // every launch alongside the number and type written here.
        if (outCallBundle == null) {
            outCallBundle = new Bundle();
        }
        outCallBundle.putString("USDK_OUT_CALL_PHONE_NO_KEY", callNumber);
        outCallBundle.putInt("USDK_OUT_CALL_TYPE_KEY", outCallType);
        intent.putExtra("USDK_OUT_CALL_BUNDLE_KEY", outCallBundle);
        context.startActivity(intent);
    }

    /**
     * 初始换载入so文件
     *
     * @param context
     */
    public void initLoadUxinSo(Context context) {
        // Loads the native libraries through USDKUtil, the uvo one before the encryption one.
        USDKUtil.loadUvo(context);
        USDKUtil.loadEncrypt(context);
    }

}
