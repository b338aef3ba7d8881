/*
 * Thread subclass that only forwards its two constructors to Thread.
 */
package com.yx.common;

public class USDKThread extends Thread {
	public USDKThread() {
	}

	public USDKThread(Runnable r) {
		super(r);
	}
}
