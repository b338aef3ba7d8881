/*
 * Phone-state listener subclass whose call-state callback receives each new state and number but
 * takes no action.
 */
package com.yx.receiver;

import android.telephony.PhoneStateListener;

/**
 * 实现类 监听手机状态
 * 
 *
 */

public class MonitoringSystemCallListener extends PhoneStateListener
{
	private String TAG = MonitoringSystemCallListener.class.getSimpleName();

	// 通话状态改变时调用该方法
	@Override
	public void onCallStateChanged(int state, String incomingNumber)
	{
	}
}
