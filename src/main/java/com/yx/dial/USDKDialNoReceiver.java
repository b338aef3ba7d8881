/*
 * Broadcast receiver that reads call type, both numbers and both ids from a bundle extra and
 * passes them to USDKDialApi.outCall, bypassing phoneDial's number and network checks.
 */
package com.yx.dial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yx.utils.USDKCustomLog;

/**
 * 接收拨号广播并发起呼叫
 */
public class USDKDialNoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getBundleExtra("USDK_DIAL_RECEIVER_BUNDLE_KEY");
		USDKCustomLog.e("接受到广播启动拨号---bundle");
		if(null != bundle){
			// A missing call-type key yields 0 from Bundle.getInt, which outCall ignores.
			int callType = bundle.getInt("USDK_DIAL_RECEIVER_BUNDLE_CALLTYPE_KEY");
			String callerNo = bundle.getString("USDK_DIAL_RECEIVER_BUNDLE_CALLERNO_KEY");
			String callerUid = bundle.getString("USDK_DIAL_RECEIVER_BUNDLE_CALLERUID_KEY");
			String calledNo = bundle.getString("USDK_DIAL_RECEIVER_BUNDLE_CALLEDNO_KEY");
			String calledUid = bundle.getString("USDK_DIAL_RECEIVER_BUNDLE_CALLEDUID_KEY");
			USDKCustomLog.e("接受到广播启动拨号");
			USDKCustomLog.e("caller:" + callerNo+"---calledNo:" + calledNo+"callType:"+callType);
			// A null callback is passed; outCall does not use it.
			USDKDialApi.getInstance().outCall(context, callType, callerNo, callerUid, calledNo, calledUid, null);
		}
	}
}
