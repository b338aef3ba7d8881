/*
 * Background thread that waits three seconds, then stops the notifier's ringtone if it still
 * plays, ignoring any exception.
 */
package com.talrotec.mall.logic.im;

/**
 * Description 3秒后停止提示音
 */
class RingtoneStopper extends Thread {


	final EaseNotifier notifier;

	RingtoneStopper(EaseNotifier notifier) {
		this.notifier = notifier;
	}


	@Override
	public void run() {
		try {
			Thread.sleep(3000L);
			if (notifier.ringtone.isPlaying()) {
				notifier.ringtone.stop();
			}
		} catch (Exception e) {
		}

	}
}
