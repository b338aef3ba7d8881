/*
 * Holds the single PluginControlForUxinSDK instance that getInstance returns.
 */
package com.yx.external.inter;

class PluginControlSingletonHolder {
	static final PluginControlForUxinSDK instance = new PluginControlForUxinSDK();

	private PluginControlSingletonHolder() {
	}
}
