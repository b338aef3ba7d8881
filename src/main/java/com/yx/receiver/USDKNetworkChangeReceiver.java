/*
 * Reacts to Wi-Fi network-state and connectivity broadcasts by reading the current network type
 * from USDKNetUtil. A type of 0 tears the TCP session down. Any other type starts or re-triggers
 * the connection service when the proxy is disconnected or the type differs from
 * USDKTcpManager.currentNetType.
 */
package com.yx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.yx.common.USDKThread;
import com.yx.network.tcp.USDKTcpManager;
import com.yx.network.tcp.USDKTcpProxy;
import com.yx.service.USDKConnectionService;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKNetUtil;
import com.yx.utils.USDKUtil;

/**
 * 网络状态监测
 * 
 *
 */

public class USDKNetworkChangeReceiver extends BroadcastReceiver
{

	private USDKThread mNetChangeThread = null;

	private int lastNetWork = 0;

	public USDKNetworkChangeReceiver()
	{

	}

	/**
	 * Starts the connection service if it is not running; otherwise sends the same action with
	 * RECONNECT_ACTION_KEY. On a running service startService delivers another start command
	 * rather than creating a second instance.
	 */
	private void reStartServer(Context context)
	{
		USDKCustomLog.d(USDKTcpManager.TAG, "reStartServer");
		if (!USDKUtil.isConnectionServiceWorked(context, USDKConnectionService.class.getName()))
		{
			Intent requestIntent = new Intent();
			requestIntent.setAction("action.com.yx.callsdk.connectservice");
			requestIntent.setPackage(context.getPackageName());
			context.startService(requestIntent);
		}
		else
		{
			Intent requestIntent = new Intent();
			requestIntent.setAction("action.com.yx.callsdk.connectservice");
			requestIntent.putExtra("RECONNECT_ACTION_KEY", "action.com.yx.connection.rerequest");
			requestIntent.setPackage(context.getPackageName());
			context.startService(requestIntent);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{

		String action = intent.getAction();
		// Only these two actions are handled, and any other action falls through with no effect.
		if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION) || action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			int currentNetwork = USDKNetUtil.getSelfNetworkTypeNew(context);  //得到当前网络类型，0 表示没有网络
			Log.i(USDKTcpManager.TAG, "Network changed");
			// Only the no-network case disconnects, so any other type never tears the session down
			// here before the restart below.
			if (currentNetwork == 0)
			{
				Log.i(USDKTcpManager.TAG, "Network changed, no network");
				// 当前没有网络情况下，从其他网络到没有网络状态，为断开出来了
				USDKTcpManager.getInstance().TcpDisconnected(context);
			}
			else
			{
				Log.i(USDKTcpManager.TAG, "Network changed, reconnect");
				// 当前网络类型为有net情况下，进行断网重连处理
				if (!USDKTcpProxy.getInstance().isConnection() || (currentNetwork != USDKTcpManager.currentNetType))
				{
					// Example: stored type 1 and still connected on type 1 does nothing; still
					// connected but now on type 2 restarts, because 2 differs from 1.
					reStartServer(context);
				}
			}
		}
	}

}
