/*
 * Counts down the resend delay on the forgotten-password send button, showing whole seconds left
 * on each tick (59999 ms shows as 59s), and restores the button when time runs out.
 */
package com.talrotec.mall.ui.login;

import android.os.CountDownTimer;

import com.talrotec.mall.R;

class ResendCountDownTimer extends CountDownTimer {
	final FindPasswordActivity activity;

	ResendCountDownTimer(FindPasswordActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Clearing the field lets the form watcher enable send again.
		activity.countDownTimer = null;
		activity.getSendCodeButton().setClickable(true);
		activity.getSendCodeButton().setText(R.string.resend_verify_code);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getSendCodeButton().setText((millisUntilFinished / 1000) + "s");
	}
}
