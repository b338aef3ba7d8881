/*
 * Keeps the SDK's app credentials and user identity in one process-wide singleton, and stores app
 * id, app key, uid, ssid and caller phone under keys in a single SPManager file. The setters for
 * uid, ssid and caller phone first Base64-encode the value and then RC4-encrypt it, and the
 * getters undo this in reverse order. App id and app key are also cached in fields that act as
 * defaults on the next read. Callback, context and login mode are held in memory only.
 */
package com.yx.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.yx.common.encry.USDKRC4;
import com.yx.common.interfaces.USDKAppCallback;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.UXDecrypt;

public class USDKUserManager {
    private String FILENAME = "USDKUSER";
    private String KEY_APPID = "KEY_APPID";
    private String KEY_APPKEY = "KEY_APPKEY";
    private String KEY_UID = "KEY_UID";
    private String KEY_SSID = "KEY_SSID";
    private String KEY_CALLERPHONE = "KEY_CALLERPHONE";


    private String appId = "";
    private String appKey = "";
    private String uid = "4278191363";
    private USDKLoginMode loginMode = USDKLoginMode.Default;
    private USDKAppCallback appCallback;
    private Context context;

    USDKUserManager() {

    }

    public static USDKUserManager getInstance() {
        return USDKUserManager.SingletonStaticInternalClass.instance;
    }

    public USDKAppCallback getAppCallback() {
        return appCallback;
    }

    public String getAppId(Context ctxt) {
        // The cached field is the default, so when nothing is stored the last value set or read
        // here is returned. A stored value that is not a String would fail the cast.
        appId = (String) SPManager.getInstance().get(ctxt, FILENAME, KEY_APPID, appId);
        return appId;
    }

    public String getAppKey(Context ctxt) {
        appKey = (String) SPManager.getInstance().get(ctxt, FILENAME, KEY_APPKEY, appKey);
        return appKey;
    }

    public String getCallerPhone(Context ctx) {
        String deBase64 = "";
        // The stored text is RC4 over Base64, so decoding runs RC4 first and then Base64, the
        // reverse of setCallerPhone. An empty entry skips decoding and returns "".
        String decodeString = (String) SPManager.getInstance().get(ctx, FILENAME, KEY_CALLERPHONE, "");
        if (!TextUtils.isEmpty(decodeString)) {
            deBase64=UXDecrypt.decryptBASE64(USDKRC4.decry_RC4(decodeString));
        }
        return deBase64;
    }

    public Context getContext() {
        return context;
    }

    public USDKLoginMode getLoginMode() {
        return loginMode;
    }

    public String getSsid(Context ctx) {
        String deBase64 = "";
        // Decoded the same way as the caller phone: RC4 first, then Base64.
        String decodeString = (String) SPManager.getInstance().get(ctx, FILENAME, KEY_SSID, "");
        if (!TextUtils.isEmpty(decodeString)) {
            deBase64= UXDecrypt.decryptBASE64(USDKRC4.decry_RC4(decodeString));
        }
        return deBase64;
    }

    public String getUid(Context ctx) {
        // This local uid shadows the field, so only the stored value is consulted, never the one
        // cached by setUid.
        String uid = (String) SPManager.getInstance().get(ctx, FILENAME, KEY_UID, "");
        String decodeString;
        if(TextUtils.isEmpty(uid)){
            // fall back to the stored caller phone when no uid is saved
            String callerPhone = getCallerPhone(ctx);
            if(!TextUtils.isEmpty(callerPhone)){
                decodeString = callerPhone;
            }else{
                // Both the uid and the caller phone are empty, so the empty stored uid is
                // returned.
                decodeString = uid;
            }
        }else{
            // A stored uid is decoded like ssid: RC4 first, then Base64.
            decodeString=UXDecrypt.decryptBASE64(USDKRC4.decry_RC4(uid));
        }
        return decodeString;
    }

    /**
     * Both checks read through getAppKey and getAppId, so calling this also refreshes both cached
     * fields from storage. The result is true only when both are non-empty.
     */
    public boolean hasInitSDK(Context ctxt) {
        boolean hasAppKeyAppId;
        boolean hasAppKey = hasAppKey(ctxt);
        boolean hasAppId = hasAppId(ctxt);
        if (hasAppKey && hasAppId) {
            hasAppKeyAppId = true;
        } else {
            hasAppKeyAppId = false;
        }
        return hasAppKeyAppId;
    }


    private boolean hasAppKey(Context ctxt) {
        return !TextUtils.isEmpty(getAppKey(ctxt));
    }

    private boolean hasAppId(Context ctxt) {
        return !TextUtils.isEmpty(getAppId(ctxt));
    }

    public void setAppCallback(USDKAppCallback appCallback) {
        this.appCallback = appCallback;
    }

    public void setAppId(Context ctxt, String appid) {
        SPManager.getInstance().put(ctxt, FILENAME, KEY_APPID, appid);
        this.appId = appid;
    }

    public void setAppKey(Context ctxt, String appKey) {
        this.appKey = appKey;

        SPManager.getInstance().put(ctxt, FILENAME, KEY_APPKEY, appKey);
    }

    public void setCallerPhone(Context ctx, String callerPhone) {
        // An empty phone is stored as "" without encoding, and getCallerPhone then treats it as
        // absent.
        if (TextUtils.isEmpty(callerPhone)) {
            SPManager.getInstance().put(ctx, FILENAME, KEY_CALLERPHONE, "");
        } else {
            String encodeCallerPhone = USDKRC4.encry_RC4_string(UXDecrypt.encryptBASE64(callerPhone));

            SPManager.getInstance().put(ctx, FILENAME, KEY_CALLERPHONE, encodeCallerPhone);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public void setLoginMode(USDKLoginMode loginMode) {
        this.loginMode = loginMode;
    }

    public void setSsid(Context ctx, String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            // Empty or null input is stored as passed, without encoding.
            SPManager.getInstance().put(ctx, FILENAME, KEY_SSID, ssid);
        } else {
            String encodeSSID = USDKRC4.encry_RC4_string(UXDecrypt.encryptBASE64(ssid));

            SPManager.getInstance().put(ctx, FILENAME, KEY_SSID, encodeSSID);
        }
    }

    public void setUid(Context ctx, String uid) {
        // Unlike setSsid and setCallerPhone there is no empty check here. The field keeps the
        // encoded form, not the plain uid.
        String decodeUID = USDKRC4.encry_RC4_string(UXDecrypt.encryptBASE64(uid));

        this.uid = decodeUID;
        SPManager.getInstance().put(ctx, FILENAME, KEY_UID, decodeUID);
    }

    /**
     * Default is the initial loginMode, and only setLoginMode changes it.
     */
    public enum USDKLoginMode {Default, Account}

    private static class SingletonStaticInternalClass {
        final static USDKUserManager instance = new USDKUserManager();

        private SingletonStaticInternalClass() {
        }
    }

}
