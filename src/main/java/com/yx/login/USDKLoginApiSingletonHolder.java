/*
 * Keeps the single USDKLoginApi instance returned by USDKLoginApi.getInstance.
 */
package com.yx.login;

class USDKLoginApiSingletonHolder {
	 static final USDKLoginApi instance = new USDKLoginApi();
	 
	 private USDKLoginApiSingletonHolder(){}
}
