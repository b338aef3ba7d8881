/*
 * Handles the reply to a feedback submission. Both outcomes dismiss the loading dialog. Success
 * shows a confirmation toast and closes the feedback screen. Failure shows the server's message
 * and leaves the screen open.
 */
package com.talrotec.mall.ui.me;

import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;

class FeedbackCallBack implements HttpRequestCallBack {
    final FeedbackActivity activity;

    FeedbackCallBack(FeedbackActivity activity) {
        this.activity = activity;
    }

    public void onFeedbackSubmitted(String result, boolean skipSuccess) {
        activity.dismissLoadingDialog();

        activity.showToast(R.string.tip_feedback_success);

        activity.finish();
    }

    @Override
    public void onRequestFailed(String message) {
        activity.dismissLoadingDialog();

        activity.showToast(message);
    }

    @Override
    public void onRequestSuccess(Object result, boolean skipSuccess) {
        onFeedbackSubmitted((String) result, skipSuccess);
    }
}
