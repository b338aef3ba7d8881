/*
 * Login mode for initSDK: ACCOUNT selects Account, any other value selects Default.
 */
package com.yx.api;

public enum USDKCommonManager$USDKMode {
    Default,
    ACCOUNT
}
