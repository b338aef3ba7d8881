/*
 * Handles the server's reply to a TCP login and keeps one pending dial request in static fields
 * shared by all callers. Callers store the call details with setCallMesssage and arm the dial with
 * setCallMessage(true). When Response sees result 0, it starts the heartbeat and, if a dial is
 * armed, broadcasts those details once to the app's own package. Results 11 and 12 lead to an SSID
 * renewal. Any other result drops the connection and asks for another server address.
 */
package com.yx.model.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yx.common.interfaces.USDKAppCallback;
import com.yx.common.manager.USDKUserManager;
import com.yx.common.manager.USDKUserManager.USDKLoginMode;
import com.yx.login.USDKLoginApi;
import com.yx.login.properties.USDKLoginConfigPorperties;
import com.yx.network.http.USDKCsAddressUtil;
import com.yx.network.tcp.USDKResponseDataPack;
import com.yx.network.tcp.USDKTcpManager;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKSSIDUtil;

public class USDKLoginPacketResponse {

	/** TCP 登录成功后，是否发送拨号广播 ， true，发送， false，不发送*/
	private static boolean callFlag = false;
	/** 主呼方类型 */
	private static int callerType = -1;
	private static String callerPhone = "";
	private static String callerUid = "";
	private static String calledPhone = "";
	private static String calledUid = "";
	
	/**  初始化  */
	public static void resetCallMesssage() {
		// Resets only the call details; callFlag keeps its value and is cleared by
		// setCallMessage(false) or by a successful login.
		callerType = -1;
		callerPhone = "";
		callerUid = "";
		calledPhone = "";
		calledUid = "";
	}
	
	public static void setCallMessage(boolean flag) {
		// Arms or disarms the dial broadcast sent after the next successful login.
		callFlag  = flag;
	}
	
	/** 设置拨号信息 */
	public static void setCallMesssage(int _callerType, String _callerUid, String _callerPhone, String _calledUid, String _calledPhone)
	{
		callerType = _callerType;
		callerPhone = _callerPhone;
		callerUid = _callerUid;
		calledPhone = _calledPhone;
		calledUid = _calledUid;
	}

	/** 
	 * Handles the TCP login response.
	 * @param context
	 * @param response 
	 */
	public static void Response(Context context, USDKResponseDataPack response) {
		
		// Any login response ends the wait, so the timeout alarm is stopped before the result is
		// checked.
		USDKTcpManager.getInstance().stopTcpLoginTimeoutCheckAlarm(context);
		
		switch (response.mJsonBodyModel.getResult()) {
		case 0:
			USDKCustomLog.v(USDKTcpManager.TAG + "Tcp 登陆成功");
			// On success the timeout count goes back to 0 and the heartbeat alarm takes over.
			USDKTcpManager.mTcpLoginTimeoutCount = 0;
			USDKTcpManager.getInstance().startHeartBeatAlarm(context);
			
			// 发送广播去拨号
			if (callFlag) {
				USDKCustomLog.e("拨号发送继续拨打广播");
				// Cleared before sending, so an armed dial is broadcast only once.
				callFlag = false;
				Intent sendIntent = new Intent("com.yx.dial.tcp.connected.to.dial");
				sendIntent.setPackage(context.getPackageName());
				Bundle bundle = new Bundle();
				bundle.putInt("USDK_DIAL_RECEIVER_BUNDLE_CALLTYPE_KEY", callerType);
				bundle.putString("USDK_DIAL_RECEIVER_BUNDLE_CALLERUID_KEY", callerUid);
				bundle.putString("USDK_DIAL_RECEIVER_BUNDLE_CALLERNO_KEY", callerPhone);
				bundle.putString("USDK_DIAL_RECEIVER_BUNDLE_CALLEDUID_KEY",calledUid);
				bundle.putString("USDK_DIAL_RECEIVER_BUNDLE_CALLEDNO_KEY", calledPhone);
				sendIntent.putExtra("USDK_DIAL_RECEIVER_BUNDLE_KEY", bundle);

				context.sendBroadcast(sendIntent);
			}
			break;
		case 11:
		case 12:
			USDKCustomLog.d("ac验证过期，需要重新获取ssid");
			USDKTcpManager.getInstance().TcpDisconnected(context);
			// In account mode the app renews its own token through the callback; any exception it
			// throws is caught inside Response.
			if (USDKUserManager.getInstance().getLoginMode() == USDKLoginMode.Account) {
				  try {
					  USDKAppCallback appCallback = USDKUserManager.getInstance().getAppCallback();
					  if (appCallback != null) {
						  USDKCustomLog.d("回调tokenOverdue， 重新更新ssid");
						  appCallback.tokenOverdue(context);
					  }
				  } catch (Exception e) {
					  e.printStackTrace();
				  }
			} else {  
				  // 非账号登录模式
				  String oldSSID = USDKSSIDUtil.getSSID(context);
				  String oldAccessTime = USDKSSIDUtil.getCallerPhone(context);
				  String thirdSignKey = USDKLoginConfigPorperties.getInstance(context).getThirdAppSignKey();
				  String thirdAppID = USDKLoginConfigPorperties.getInstance(context).getThirdAppID();
				  // Requests a new SSID from the stored SSID, the value of getCallerPhone and the
				  // configured third-party key and ID. The connection is dropped again and the
				  // connect service started with the re-request extra only if this returns true.
				  boolean result = USDKLoginApi.getInstance().reqeustUpdateSSid(
						  context, thirdSignKey, oldAccessTime, thirdAppID, oldSSID);
				  if (result) {
					  USDKTcpManager.getInstance().TcpDisconnected(context);
					  
					  Intent intent = new Intent();
					  intent.setAction("action.com.yx.callsdk.connectservice");
					  intent.putExtra("RECONNECT_ACTION_KEY", "action.com.yx.connection.rerequest");
					  intent.setPackage(context.getPackageName());
					  context.startService(intent);
				  }
			}
			break;
		default: // 服务器超出负载
			USDKCustomLog.v(USDKTcpManager.TAG + "服务器超出负载，连接其它机器");
			USDKTcpManager.getInstance().TcpDisconnected(context);
			// Any result other than 0, 11 or 12 ends here: the connection is dropped and a CS
			// address is fetched with true and null.
			USDKCsAddressUtil.getCsAddress(context, true, null);
			break;
		}
	}
}
