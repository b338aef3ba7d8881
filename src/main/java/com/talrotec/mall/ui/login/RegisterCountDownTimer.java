/*
 * Runs the resend countdown on the send-code button, showing the whole seconds left and making the
 * button usable again when time runs out.
 */
package com.talrotec.mall.ui.login;

import android.os.CountDownTimer;

import com.talrotec.mall.R;

class RegisterCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Clearing countDownTimer is what lets RegisterFormWatcher enable send-code again.
        activity.countDownTimer = null;
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setText(R.string.verify);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59999 ms shows '59s'.
        activity.sendCodeButton.setText(millisUntilFinished / 1000 + "s");
    }
}
