/*
 * Handles the notification's answer and hang-up buttons: each sends the matching action to
 * USDKCallMaster and clears both call notifications. Answering also opens the in-call screen class
 * that USDKApi reports.
 */
package com.yx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yx.api.USDKApi;
import com.yx.notification.USDKNotificationManagerCommonUtil;
import com.yx.ugo.USDKCallMaster;
import com.yx.util.USDKHeadUtil;

/**
 * 通知栏上的接听、挂断按钮
 */
public class USDKCommonNotificationReceiver extends BroadcastReceiver {
	public static final String ANSWER_CALL = "action.com.yx.callsdk.notification.answer";
	public static final String HANGUP_CALL = "action.com.yx.callsdk.notification.hangup";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The order is: answer through the engine, remove the notification, then bring up the call
		// screen.
		if (ANSWER_CALL.equals(action)) {
			USDKCallMaster.getInstance().handleUiEvent(USDKCallMaster.ACTIVITY_ACTION_ANSWER);
			clearNotifications();
			USDKHeadUtil.getInstance().StartInCallActivity(context, USDKApi.getInstance().getInCallActivity(), true);
		} else if (HANGUP_CALL.equals(action)) {
			// Unlike the in-call screen's button, this path always sends hang-up and never reject.
			USDKCallMaster.getInstance().handleUiEvent(USDKCallMaster.ACTIVITY_ACTION_HANGUP);
			clearNotifications();
		}
	}

	/** 两个通知工具使用相同的通知ID */
	private void clearNotifications() {
		USDKNotificationManagerCommonUtil.getInstance().clearInComingCallNotification();
		USDKNotificationManagerCommonUtil.getInstance().clearCallingNotification();
	}
}
