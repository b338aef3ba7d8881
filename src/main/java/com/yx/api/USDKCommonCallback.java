package com.yx.api;

import com.yx.common.interfaces.USDKAppCallback;

/**
 * 接入方实现的SDK回调
 */
public interface USDKCommonCallback extends USDKAppCallback {
}
