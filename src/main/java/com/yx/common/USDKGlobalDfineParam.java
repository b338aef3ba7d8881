/*
 * Keeps process-wide SDK settings in one place: mutable static fields for the last call type, the
 * heartbeat sequence number and client identity strings, fixed ids for socket operations, business
 * messages and notifications, and a lazily built singleton instance. The instance holds the
 * application Context, the current push message bean and a nickname. Its setters only replace the
 * held references, so the Context must be set before any code reads it through getContext.
 */
package com.yx.common;

import android.content.Context;

import com.yx.model.common.USDKPushMessageBean;

/**
 * 类描述:全局参数
 */
public class USDKGlobalDfineParam {
	
	/**
	 * Stays null until setContext is called, so getContext returns null before then.
	 */
	private Context mContext = null;
	
	/** 上一个通话的类型*/
	public static String callType = null;
	/** 心跳包的sn*/
	public static int SN = 0;
	
	/** 服务器通话方式OTT*/
	public static int OUT_CALL_TYPE_OTT = 1;
	/** 服务器通话方式DIRECT*/
	public static int OUT_CALL_TYPE_DIRECT = 2;
	/** 服务器通话方式BACK*/
	public static int OUT_CALL_TYPE_BACK = 3;
	
	/** 产品编号*/
	public static String APP_KEY = "";
	/** 版本号1*/
	public static String PV = "1";
	/** API版本号*/
	public static final String APIV = "1";
	/** 最新SDK版本号*/
	public static String UXIN_CALL_SDK_VERSION = "4.0.1";
	/** SDK版本code*/
	public static String UXIN_CALL_APP_VERSION = "58_SDK_0_1";
	/** SDK标识*/
	public static String UXIN_CALL_SDK_P = "Uxin_58";
	/** SDK系统版本号*/
	public static String UXIN_CALL_SDK_PV = "android";
	/** SDK品牌标识*/
	public static String UXIN_CALL_BRAND_ID = "58";
	/** 来电*/
	public final static String UXIN_CALL_IN = "CALL_IN";
	/** 拨打*/
	public final static String UXIN_CALL_OUT = "CALL_OUT";
	/** SDK用户标识*/
	public static String UXIN_CALL_SDK_U = "5998";
	/** other 第三方sdk类型*/
	public static String UXIN_OTHER_KEY = "58";
	
	/** socket顶号操作*/
	public static final int SOCKET_COMPULSORY_OP = 6;
	/** socket连接状态操作*/
	public static final int SOCKET_CONNET_OP = 5;
	/** socket状态请求操作*/
	public static final int SOCKET_LOGIN_STATUS_OP = 1;
	/** socket暂停sdk服务*/
	public static final int SOCKET_SERVICE_STOP_OP = 0x07;
	/** socket内部操作*/
	public static final int SOCKET_INTERNAL_TYPE = 0;
	/** socket 呼叫操作*/
	public static final int SOCKET_CALL = 10;
	
	/** 登录业务id*/
	public final static int TCP_LOGIN_ID = 10003;
	/** 心跳业务id*/
	public final static int HEARTBEAT_ID = 10001;
	/** 心跳业务idServer*/
	public final static int HEARTBEAT_BACK_ID = 10002;
	
	/** 拉动提醒上下id*/
	public final static int PULL_ACTION_ID_DOWN = 10101;
	/** 拉动提醒分享id*/
	public final static int PULL_ACTION_ID_SHARE = 10102;
	/** 大屏来电提醒id*/
	public final static int NOTIFICATION_ID_INCOMING_BIG_VIEW_ACTION = 10104;
	/** 小屏来电提醒id*/
	public final static int NOTIFICATION_ID_INCOMING_HEAD_VIEW_ACTION = 10105;
	/** 普通来电提醒id*/
	public final static int NOTIFICATION_ID_INCOMMING_NORMAL = 10103;
	/** 正常通话上下作id*/
	public final static int NOTIFICATION_ID_INCALL_NORMAL = 10108;
	/** 接听id*/
	public final static int NOTIFICATION_ID_ANSWER = 10106;
	/** 挂断id*/
	public final static int NOTIFICATION_ID_HANGUP = 10107;
	
	/**
	 * Sits just below the 10101–10108 range used by the pull and notification ids above, so it
	 * does not collide with them.
	 */
	public final static int ACTION_TO_INCALL = 10100;
	
	/**
	 * Starts as an empty bean, so getPushMessageBean returns null only after
	 * setPushMessageBean(null).
	 */
	private USDKPushMessageBean pushMessageBean = new USDKPushMessageBean();
	
	private String settingNickName = null;
	
	/**
	 * Returns the same object on every call; the JVM initialises the holder class once, on this
	 * first access, and class initialisation is thread-safe, so no locking is needed here.
	 */
	public static USDKGlobalDfineParam getInstance(){
		return SingletonStaticInternalClass.instance;
	}
	
	/**
	 * Holder class: it is loaded only when getInstance first reads its field, which defers
	 * building the instance until then.
	 */
	static class SingletonStaticInternalClass{
		final static USDKGlobalDfineParam instance = new USDKGlobalDfineParam();
		
		private SingletonStaticInternalClass(){
		}
	}
	
	public USDKPushMessageBean getPushMessageBean() {
		return pushMessageBean;
	}
	public void setPushMessageBean(USDKPushMessageBean pushMessageBean) {
		this.pushMessageBean = pushMessageBean;
	}
	public Context getContext() {
		return mContext;
	}
	/**
	 * Stores the reference as given and replaces any earlier Context.
	 */
	public void setContext(Context mContext) {
		this.mContext = mContext;
	}
	public String getSettingNickName() {
		return settingNickName;
	}
	public void setSettingNickName(String nickName) {
		this.settingNickName = nickName;
	}
	
	/**
	 * @description 初始化参数
	 * @return void
	 * @param context
	 */
	private void initParam(Context context) {
	}
	
}
