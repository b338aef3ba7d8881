// Stand-in for the WeChat SDK's response (com.tencent.mm.sdk.modelbase.BaseResp): the result code
// and text that the stand-in API hands to the app's WXEntryActivity.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
}
