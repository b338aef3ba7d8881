// Stand-in for the analytics SDK (com.umeng.analytics.MobclickAgent): records nothing and sends
// nothing; every call is a no-op.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
