// Stand-in for the QQ SDK (com.tencent.tauth.Tencent). There is no QQ app: a share is answered at
// once as done, through the app's own listener (onComplete) on the main looper.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new JSONObject());
            }
        });
    }
}
