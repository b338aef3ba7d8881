/*
 * Receives a single text message describing a dial attempt's outcome.
 */
package com.yx.dial;

public interface USDKDialCallBack {
	void dialResult(String message);
}
