/*
 * Runs the socket core as a foreground service whose binder is a static USDKCommunicationAdapter
 * built in onCreate. It listens for connectivity and Wi-Fi state changes through a registered
 * receiver, and it hands reconnect, disconnect and status queries to the USDKTcpManager singleton.
 * setAc, called with a non-empty AC, fetches the CS address and, on success, configures audio
 * device parameters on a worker thread. onDestroy requests a restart of the service.
 */
package com.yx.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.yx.common.USDKThread;
import com.yx.network.http.USDKCsAddressUtil;
import com.yx.network.http.USDKCsAddressUtil.CSRequestCallBack;
import com.yx.network.tcp.USDKCommunicationAdapter;
import com.yx.network.tcp.USDKTcpManager;
import com.yx.receiver.USDKNetworkChangeReceiver;
import com.yx.utils.USDKCustomLog;

import org.webrtc.voiceengine.AudioDeviceUtil;

/** Socket核心处理Service */
public class USDKCoreService extends Service {

	/**
	 * Static and replaced on every onCreate; onBind returns whatever adapter the latest onCreate
	 * built.
	 */
	public static USDKCommunicationAdapter mAadapter;
	public static String START_ACTION = "action.com.yx.callsdk.coreservice";
	private USDKNetworkChangeReceiver netChangeReceiver = null;
	Context mContext;
	@Override
	public IBinder onBind(Intent intent) {
		return mAadapter;
	}

	public USDKCoreService() {
	}

	// 正常重新连接
	public void reConnection() {
		USDKTcpManager.getInstance().TcpReconnection(this);
	}

	// 正常断开连接
	public synchronized void disConnect() {
		USDKTcpManager.getInstance().TcpDisconnected(this);
	}

	/** 获取当前网络连接状态,true表示连接 */
	public boolean isConnection() {
		return USDKTcpManager.getInstance().isConnection();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		mAadapter = new USDKCommunicationAdapter(this);
		setForeground();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		netChangeReceiver = new USDKNetworkChangeReceiver();
		registerReceiver(netChangeReceiver, mFilter);

	}

	@Override
	public void onDestroy() {
		// The restart request is sent before the receiver is unregistered, using the stored
		// service context.
		Intent intent = new Intent(mContext, USDKCoreService.class);
		startService(intent);
		unregisterReceiver(netChangeReceiver);
		super.onDestroy();
	}

	/**
	 * UID is only logged here; the call does nothing when AC is empty or null, and a failed CS
	 * address request is ignored.
	 */
	public synchronized void setAc(final String AC, final String UID) {
		USDKCustomLog.v("service---set---AC:" + AC);
		USDKCustomLog.v("service---set---uid:" + UID);
		if (TextUtils.isEmpty(AC)) {
			return;
		}
		//CS 地址
		USDKCsAddressUtil.getCsAddress(mContext,true, new CSRequestCallBack() {
			
			@Override
			public void requstFaild() {
			}
			
			@Override
			public void requestSuccess() {
				new USDKThread(new Runnable() {
					@Override
					public void run() {
						// Runs on a separate USDKThread so the audio parameter work stays off the
						// callback's thread; it set-calls the parameters before reading them back.
						AudioDeviceUtil.getInstance().setAudioDeviceParam(mContext);
						AudioDeviceUtil.getInstance().getAudioParam(mContext);
					}
				}).start();
			}
		});
	}

	/**
	 * 保持service常驻
	 */
	private void setForeground() {
		// The no-clear flag and startForeground with id 1 keep the notification from being
		// dismissed and raise the service to foreground priority.
		Notification notification = new Notification(0, null, System.currentTimeMillis());
		notification.flags |= Notification.FLAG_NO_CLEAR;
		startForeground(1, notification);

	}
}
