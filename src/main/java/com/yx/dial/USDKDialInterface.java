/*
 * Starts a typed call between caller and callee, reporting through USDKDialCallBack.
 */
package com.yx.dial;

import android.content.Context;

public interface USDKDialInterface {
	void phoneDial(Context mContext, int callType, String caller, String callerUid,
			String calledNo, String calledUid, USDKDialCallBack callBack);
}
