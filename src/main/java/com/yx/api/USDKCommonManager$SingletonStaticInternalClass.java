/*
 * Holds the one USDKCommonManager instance, created when this holder class loads.
 */
package com.yx.api;

class USDKCommonManager$SingletonStaticInternalClass {
    final static USDKCommonManager instance = new USDKCommonManager();

    private USDKCommonManager$SingletonStaticInternalClass() {
    }
}
