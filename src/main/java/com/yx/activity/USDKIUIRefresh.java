/*
 * Interface through which the call engine pushes call events; USDKInCallActivity implements it and
 * registers itself.
 */
package com.yx.activity;

/**
 * 通话界面接收呼叫事件
 */
public interface USDKIUIRefresh {
	void handleCallBussiness(int event, Object obj);
}
