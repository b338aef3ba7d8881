/*
 * Keeps the call SDK's connection layer running: on creation it binds the TCP proxy to the core
 * socket service, registers a receiver for the TCP new-message and login-success broadcasts, and
 * initialises the native call engine. Later start commands can ask it to rebind and resend the AC
 * and UID to the proxy. On destruction it unregisters the receiver, tears down the native engine
 * and sends a start request for itself with its own start action.
 */
package com.yx.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.yx.network.tcp.USDKTcpProxy;
import com.yx.receiver.USDKConnectionServiceReceiver;
import com.yx.ugo.USDKCallMaster;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKSSIDUtil;

public class USDKConnectionService extends Service {
	/**
	 * Intents carrying this action start the service; onDestroy sends it to request a restart.
	 */
	public static final String ACTION_COM_YX_CALLSDK_START_ACTION = "action.com.yx.callsdk.connectservice";
	
	/**
	 * 重新发送构建数据请求
	 * */
	public static final String ACTION_COM_YX_CALLSDK_RECONNECT_ACTION = "action.com.yx.connection.rerequest";
	/**
	 * Extra key that onStartCommand reads; a rebind happens only when its value equals the
	 * reconnect action above.
	 */
	public static final String ACTION_COM_YX_CALLSDK_RECONNECT_KEY = "RECONNECT_ACTION_KEY";
	
	public static final String ACTION_COM_YX_CALLSDK_TCP_NEW_MESSAGE = "action.com.yx.callsdk.tcp.new.message";
	public static final String ACTION_COM_YX_CALLSDK_TCP_LOGIN_SUCCESS = "action.com.yx.callsdk.tcp.login.success";
	
	public static final String ACTION_OUT_CALL_TYPE_KEY = "action.com.yx.callsdk.outcall.type.key";
	//OTT外呼
	public static final int SERVICE_OUT_CALL_METHOD_BY_OTT = 1;
	//直连外呼
	public static final int SERVICE_OUT_CALL_METHOD_BY_DIRECT = 2;
	
	//接受服务消息广播
	private USDKConnectionServiceReceiver mUSDKConnectionServiceReceiver = null;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		USDKCustomLog.d("USDKConnection -- create -- ");
		
		//Socket Binding
		USDKTcpProxy.getInstance().bindCorService(getApplicationContext());
		
		//启动消息广播
		IntentFilter intentFilter = new IntentFilter();
		
		//接收到服务器消息时广播
		intentFilter.addAction(ACTION_COM_YX_CALLSDK_TCP_NEW_MESSAGE);
		
		//登陆成功后消息广播
		intentFilter.addAction(ACTION_COM_YX_CALLSDK_TCP_LOGIN_SUCCESS);
		
		//注册广播
		mUSDKConnectionServiceReceiver = new USDKConnectionServiceReceiver();
		
		// The receiver must be registered here because onDestroy unregisters it unconditionally.
		registerReceiver(mUSDKConnectionServiceReceiver, intentFilter);
		
		//Native 初始化
		try {
			// Any exception from native initialisation is only printed, so the service still
			// finishes creating if the engine fails to start.
			USDKCallMaster.getInstance().UGo_device_init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// A null intent comes from a system restart of the service, and it is treated the same as
		// an explicit reconnect request, so both paths rebind; other start intents do nothing.
		if(intent != null){
			String action = intent.getStringExtra(ACTION_COM_YX_CALLSDK_RECONNECT_KEY); 
	    	 if(ACTION_COM_YX_CALLSDK_RECONNECT_ACTION.equals(action)){
	    		 //RerBind
	    		 rebindCoreService();
	    	 }
		}else{
			//ReBind Service
			rebindCoreService();
		}
		
		// 0 is the value of Service.START_STICKY_COMPATIBILITY.
		return 0;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		//注销广播
		unregisterReceiver(mUSDKConnectionServiceReceiver);
		
		// Runs after the receiver is gone, so no broadcast reaches the receiver while the native
		// engine is being destroyed.
		USDKCallMaster.getInstance().UGo_destory();
		
		//Restart Service
		Intent intent = new Intent(ACTION_COM_YX_CALLSDK_START_ACTION);
		startService(intent);
	}
	
	/***
	 * Rebind Core Service 
	 */
	private void rebindCoreService(){
		// Binds again first, then pushes the identifiers read from USDKSSIDUtil through setAc on
		// the same proxy singleton.
		USDKCustomLog.d("tcp " + "重新绑定服务");
		
		Context context = getApplicationContext();
		//ReBind tcp data
    	USDKTcpProxy.getInstance().bindCorService(getApplicationContext());
    	
        String AC = USDKSSIDUtil.getSSID(context);
    	String UID = USDKSSIDUtil.getUid(context);
    	USDKTcpProxy.getInstance().setAc( AC,UID );
       
	}
}
