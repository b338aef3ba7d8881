/*
 * Broadcast receiver that, for every broadcast it is sent, logs the event and asks the shared
 * USDKTcpManager singleton to send a ping packet, keeping the TCP heartbeat going.
 */
package com.yx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yx.network.tcp.USDKTcpManager;
import com.yx.utils.USDKCustomLog;

/**
 * 接收到心跳，发送心跳
 * 
 *
 */
public class USDKHeartBeatReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		USDKCustomLog.e("receive---heart---beat----");
		Log.i(USDKTcpManager.TAG, "send heart beat pack...");
		USDKTcpManager.getInstance().sendPingPack();
	}

}
