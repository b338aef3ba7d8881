/*
 * Handles a heartbeat-timeout broadcast by first tearing down the TCP session through
 * USDKTcpManager. It then asks the connection service to connect again, but only when the proxy
 * reports no connection and the SSID lookup is non-empty.
 */
package com.yx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.yx.network.tcp.USDKTcpManager;
import com.yx.network.tcp.USDKTcpProxy;
import com.yx.service.USDKConnectionService;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKSSIDUtil;
import com.yx.utils.USDKUtil;

/**
 * 监听心跳超时通知
 * 
 *
 */
public class USDKHeartBeatTimeoutReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(USDKTcpManager.TAG, "heart beat time out, reconecting...");
		USDKCustomLog.e("接收到心跳超时广播");

		USDKTcpManager.getInstance().TcpDisconnected(context);

		// Proceed only when the proxy is not connected and getSSID returns a non-empty string;
		// both other cases return without touching the service.
		if (!USDKTcpProxy.getInstance().isConnection()) {
			if (TextUtils.isEmpty(USDKSSIDUtil.getSSID(context))) {
				return;
			}
		} else {
			return;
		}

		// A service that is not running gets a plain start intent, while a running one gets the
		// same action with the RECONNECT_ACTION_KEY extra, so its start command can tell a
		// reconnect request from a first start.
		if (!USDKUtil.isConnectionServiceWorked(context,
				USDKConnectionService.class.getName())) {
			Intent requestIntent = new Intent();
			requestIntent.setAction("action.com.yx.callsdk.connectservice");
			// Limiting the implicit action to this app's package lets startService resolve it,
			// since the platform rejects fully implicit service intents on newer releases.
			requestIntent.setPackage(context.getPackageName());
			context.startService(requestIntent);
		} else {
			Intent requestIntent = new Intent();
			requestIntent.setAction("action.com.yx.callsdk.connectservice");
			requestIntent.putExtra(
					"RECONNECT_ACTION_KEY",
					"action.com.yx.connection.rerequest");
			requestIntent.setPackage(context.getPackageName());
			context.startService(requestIntent);
		}

	}

}
