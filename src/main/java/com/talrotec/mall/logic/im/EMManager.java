package com.talrotec.mall.logic.im;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.logic.http.UrlConfig;
import com.talrotec.mall.model.EaseInfoModel;
import com.talrotec.mall.util.LoggerUtil;

import java.util.List;

/**
 * 环信管理类
 */
public class EMManager {
    private static EMManager instance;
    Context context;
    private EaseNotifier notifier;

    private EMManager() {

    }


    /**
     * Get EaseNotifier instance
     */
    public EaseNotifier getNotifier() {
        return notifier;
    }

    /**
     * this function will initialize the HuanXin SDK
     * 初始化环信推送
     */
    public void init(Context context) {
        this.context = context;
        EMOptions options = createOptions();
        // get current process name
        String processAppName = getAppProcessName(context, android.os.Process.myPid());
        LoggerUtil.d("EMManager", "process app name : " + processAppName);

        // if there is application has remote service, application:onCreate() maybe called twice
        // this check is to make sure SDK will initialized only once
        // return if process name is not application's name since the package name is the default process name
        if (processAppName == null || !processAppName.equalsIgnoreCase(context.getPackageName())) {
            LoggerUtil.e("EMManager", "enter the service process!");
            return;
        }

        initNotifier(context);
        setEaseUIProviders();
        //初始化
        EMClient.getInstance().init(context, options);
        //在做打包混淆时，关闭debug模式，避免消耗不必要的资源
        EMClient.getInstance().setDebugMode(false);
        //注册一个监听连接状态的listener
        registerListener();
    }

    /**
     * 获取EMOptions
     *
     * @return
     */
    private EMOptions createOptions() {
        LoggerUtil.d("EMManager", "init HuanXin Options");
        EMOptions options = new EMOptions();
        // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);
        // set if need read ack
        options.setRequireAck(true);
        // set if need delivery ack
        options.setRequireDeliveryAck(false);
        options.setNumberOfMessagesLoaded(1);
        // set if chatroom owner is allowed to leave
        options.allowChatroomOwnerLeave(false);
        // 设置退出群时会不会把群聊消息删除掉
        options.setDeleteMessagesAsExitGroup(false);
        // 不自动接受群邀请
        options.setAutoAcceptGroupInvitation(false);
        return options;
    }

    /**
     * 判断并获取当前进程的名字
     *
     * @param context
     * @param pid
     * @return 进程名字
     */
    private String getAppProcessName(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        PackageManager packageManager = context.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            try {
                if (appProcess.pid != pid) {
                    continue;
                }
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appProcess.processName, PackageManager.GET_META_DATA);
                packageManager.getApplicationLabel(applicationInfo);
                return appProcess.processName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 初始化Notifier
     *
     * @param context
     */
    private void initNotifier(Context context) {
        if (this.notifier == null) {
            this.notifier = new EaseNotifier();
        }
        this.notifier.init(context);
    }

    /**
     * 获取环信登录数据
     */
    private void requestLoginData() {
        LoggerUtil.d("EMManager", "get em login data");
        JSONObject param = new JSONObject();
        param.put("sessionKey", MallApplication.getInstance().getSessionKey());
        HttpRequestManager.sendRequest(new HttpRequestURL(UrlConfig.IM_USER), param, loginInfoCallBack, EaseInfoModel.class);
    }

    private HttpRequestCallBack<EaseInfoModel> loginInfoCallBack = new EaseInfoCallback(this);

    public static EMManager getInstance() {
        if (instance == null) {
            instance = new EMManager();
        }
        return instance;
    }


    /**
     * 获取环信登录数据
     */
    public void login() {
        requestLoginData();
    }

    /**
     * 登录环信服务器
     */
    public void loginToEM(String uid, String upwd) {
        LoggerUtil.d("EMManager", "userName:" + uid);
        EMClient.getInstance().login(uid, upwd, new LoginCallback(this));
    }


    /**
     * 退出环信登陆
     */
    public void logout() {
        EMClient.getInstance().logout(true, new LogoutCallback(this));
    }

    /**
     * 设置一个监听连接状态的listener
     */
    protected void registerListener() {
        //设置一个connectionListener监听账号在别处登陆
        EMClient.getInstance().addConnectionListener(new ConnectionListener(this));

        //注册消息事件监听
        EMClient.getInstance().chatManager().addMessageListener(new MessageListener(this));
    }

    protected void setEaseUIProviders() {
        //set emoji icon provider
        getNotifier().setEmojiconInfoProvider(new EmojiconInfoProvider(this));

        //set notification options, will use default if you don't set it
        getNotifier().setNotificationInfoProvider(new NotificationInfoProvider(this));
    }
}
