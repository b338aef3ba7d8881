/*
 * Holds the single shared report, created when this holder class is first initialized through
 * getInstance.
 */
package com.yx.ugo;

class USDKCallQoSReport$SingletonStaticInternalClass {
    static final USDKCallQoSReport instance = new USDKCallQoSReport();

    private USDKCallQoSReport$SingletonStaticInternalClass() {
    }
}
