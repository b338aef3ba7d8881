/*
 * Holds the one USDKApi instance, created when this holder class loads.
 */
package com.yx.api;

class USDKApi$SingletonStaticInternalClass {
    final static USDKApi instance = new USDKApi();

    private USDKApi$SingletonStaticInternalClass() {
    }
}
