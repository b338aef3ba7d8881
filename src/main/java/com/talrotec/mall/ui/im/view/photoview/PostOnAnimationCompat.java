/*
 * Schedules a task for the view's next animation frame through the API 16 postOnAnimation call.
 */
package com.talrotec.mall.ui.im.view.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class PostOnAnimationCompat {
    public static void runOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
