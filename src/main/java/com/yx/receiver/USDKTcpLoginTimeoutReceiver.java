/*
 * On a TCP login-timeout broadcast, retries by disconnecting and then starting or re-triggering
 * the connection service. Attempts are counted in the static USDKTcpManager.mTcpLoginTimeoutCount,
 * and once that count exceeds 1 the receiver instead sends UI event 4113 and resets the count.
 */
package com.yx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yx.network.tcp.USDKTcpManager;
import com.yx.service.USDKConnectionService;
import com.yx.ugo.USDKCallMaster;
import com.yx.utils.USDKUtil;

/**
 * 注册超时广播
 * 
 *
 */
public class USDKTcpLoginTimeoutReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(USDKTcpManager.TAG, "Tcp login time out...");
		// Trace from 0: the first timeout retries and sets the count to 1, and the second retries
		// and sets it to 2. The third sees 2 > 1, notifies the UI and resets to 0, so each failure
		// notice follows two retries.
		if (USDKTcpManager.mTcpLoginTimeoutCount > 1) {
			// 重连失败，通知界面
			USDKCallMaster.getInstance().distributeUiEvent(
					4113, null);
			USDKTcpManager.mTcpLoginTimeoutCount = 0;
		} else {
			// 重连
			USDKTcpManager.getInstance().TcpDisconnected(context);

			// The service start or reconnect request follows the same rule as in the other
			// receivers: plain start when the service is not running, RECONNECT_ACTION_KEY extra
			// when it is.
			if (!USDKUtil.isConnectionServiceWorked(context,
					USDKConnectionService.class.getName())) {
				Intent requestIntent = new Intent();
				requestIntent.setAction("action.com.yx.callsdk.connectservice");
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
			USDKTcpManager.mTcpLoginTimeoutCount++;
		}
	}

}
