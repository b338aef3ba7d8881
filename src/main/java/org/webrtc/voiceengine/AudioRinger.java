/*
 * Starts and stops incoming-call alerts. ring plays a ringtone on the ring stream and repeats a
 * vibration pattern, each only when its flag is on; stopRing halts both and drops the references.
 */
package org.webrtc.voiceengine;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

/**
 * 来电响铃和振动
 */
public class AudioRinger {
	/**
	 * The pattern waits 1000 ms and then vibrates 1000 ms, repeating from index 0 until cancel is
	 * called.
	 */
	private static final long[] VIBRATE_PATTERN = { 1000, 1000 };

	private Context mContext;
	private Ringtone mRingtone;
	private Vibrator mVibrator;
	private boolean ringing = false;

	public AudioRinger(Context context) {
		mContext = context;
	}

	public boolean isRinging() {
		return ringing;
	}

	/**
	 * 铃声为null时用系统默认来电铃声，振动方式为null时用默认节奏
	 */
	public void ring(Uri ringtoneUri, long[] vibratePattern, boolean audioOn, boolean vibrateOn) {
		// The flag is set even when both audio and vibration are off.
		ringing = true;
		if (audioOn) {
			Uri uri = ringtoneUri != null ? ringtoneUri
					: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			mRingtone = RingtoneManager.getRingtone(mContext, uri);
			if (mRingtone != null) {
				mRingtone.setStreamType(AudioManager.STREAM_RING);
				mRingtone.play();
			}
		}
		if (vibrateOn) {
			mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
			if (mVibrator != null) {
				mVibrator.vibrate(vibratePattern != null ? vibratePattern : VIBRATE_PATTERN, 0);
			}
		}
	}

	public void stopRing() {
		ringing = false;
		if (mRingtone != null) {
			mRingtone.stop();
			mRingtone = null;
		}
		if (mVibrator != null) {
			// Clearing the fields means a second call to stopRing does nothing.
			mVibrator.cancel();
			mVibrator = null;
		}
	}
}
