// Stand-in for the upload SDK's callback (com.qiniu.rs.CallBack, 6.x API); IO calls it on the main
// looper.
package com.qiniu.rs;

public abstract class CallBack {

    public abstract void onProcess(long current, long total);

    public abstract void onSuccess(UploadCallRet ret);

    public abstract void onFailure(CallRet ret);
}
