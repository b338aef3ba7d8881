/*
 * Receives the new-message broadcast and has USDKTcpProxy process the queued CS packets.
 */
package com.yx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yx.network.tcp.USDKTcpProxy;
import com.yx.service.USDKConnectionService;
import com.yx.ugo.USDKCallMaster;

/**
 * 收到CS消息的广播后取出队列里的报文处理
 */
public class USDKConnectionServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if (USDKConnectionService.ACTION_COM_YX_CALLSDK_TCP_NEW_MESSAGE.equals(intent.getAction())) {
			// 引擎已载入时连同呼叫报文(type 10)一起取出
			USDKTcpProxy.getInstance().receiverMessage(USDKCallMaster.getInstance().getIsLoaded());
		}
	}
}
