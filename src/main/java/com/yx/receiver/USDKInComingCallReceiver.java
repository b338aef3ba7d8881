/*
 * Hangs up the app call when the system reports a phone call ringing or off-hook.
 * USDKInCallActivity registers it for the call screen's lifetime.
 */
package com.yx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.yx.ugo.USDKCallMaster;

/**
 * 通话中有系统电话呼入或接通时，挂断网络电话
 */
public class USDKInComingCallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		// An idle state or a missing extra leaves the app call running.
		if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)
				|| TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
			USDKCallMaster.getInstance().handleUiEvent(USDKCallMaster.ACTIVITY_ACTION_HANGUP_APP_HANGUP);
		}
	}
}
