/*
 * Loads two PCM tone assets on demand, caches their bytes in static fields and passes them to
 * UGoManager's pub_UGoPlayFile. startPlayer is the entry point. By default it runs player on a new
 * thread; otherwise it runs on the caller's thread. player picks the tone from the type code and
 * skips playback when no bytes are available.
 */
package org.webrtc.voiceengine;

import android.content.Context;
import android.media.AudioManager;

import com.gl.softphone.UGoAPIParam;
import com.gl.softphone.UGoManager;
import com.yx.utils.USDKCustomLog;

import java.io.IOException;
import java.io.InputStream;

public class AudioPlayer {

	private static String TAG = "AudioPlayer";
	private static AudioPlayer audioPlayer;

	private AudioManager mAudioManager;

	private static byte[] dialing_tone = null;
	private static byte[] connecting_tone = null;

	/**
	 * Reads the asset with one read sized by available(). Returns null when opening throws
	 * IOException, which callers treat as no tone.
	 */
	private static byte[] convertStream2byteArrry(String assets_name,
			Context context) {
		byte[] buff = null;
		InputStream is = null;
		try {
			is = context.getResources().getAssets().open(assets_name);

			if (is != null) {
				byte[] data = new byte[is.available()];
				is.read(data);
				is.close();
				USDKCustomLog.e("" + data.length);
				buff = data;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return buff;
	}

	public static AudioPlayer getInstance(Context _context) {
		if (audioPlayer == null) {
			audioPlayer = new AudioPlayer(_context);
		}
		return audioPlayer;
	}

	public AudioPlayer(Context _context) {
		super();
		mAudioManager = (AudioManager) _context
				.getSystemService(Context.AUDIO_SERVICE);
	}

	private static byte[] play_connecting_tone(Context context) {
		// The asset is loaded on the first request. A failed load leaves the field null, so the
		// next call tries again.
		if (connecting_tone == null) {
			connecting_tone = convertStream2byteArrry(
					"connecting_tone.pcm", context);
		}
		return connecting_tone;
	}

	private static byte[] play_dialing_tone(Context context) {
		if (dialing_tone == null) {
			dialing_tone = convertStream2byteArrry(
					"dialling_tone.pcm", context);
		}
		return dialing_tone;
	}

	final void player(Context context, int type) {
		UGoAPIParam.MediaFilePlayPara mediaFilePlayPara = new UGoAPIParam.MediaFilePlayPara();
		// Only types 97 and 98 set audioData. Any other value leaves it null, so nothing plays.
		switch (type) {
		case 97:
			mediaFilePlayPara.audioData = play_dialing_tone(context);
			mediaFilePlayPara.iLoop = 1;
			break;
		case 98:
			mediaFilePlayPara.audioData = play_connecting_tone(context);
			mediaFilePlayPara.iLoop = 1;
			break;
		default:
			break;
		}

		if (mediaFilePlayPara.audioData != null) {
			mediaFilePlayPara.iFileFormat = 7;
			mediaFilePlayPara.iDirect = 0;
			mediaFilePlayPara.mode = 1;
			mediaFilePlayPara.data_size = mediaFilePlayPara.audioData.length;

			int iRet = UGoManager.getInstance()
					.pub_UGoPlayFile(mediaFilePlayPara);
			USDKCustomLog.e(TAG, "iRet:" + iRet);
			// A negative result is only logged. No retry or exception follows.
			if (iRet < 0) {
				USDKCustomLog
						.e(TAG,
								"Can't get audio file to play alert for connecting!!! WWWWWW = "
										+ iRet);
			}
		}
	}

	public void startPlayer(Context context, int type) {
		startPlayer(context, type, true);
	}

	public void startPlayer(final Context context, final int type,
			boolean isThred) {
		// When true, each call starts a fresh thread, so the caller does not wait for
		// pub_UGoPlayFile.
		if (isThred) {
			new Thread() {
				@Override
				public void run() {
					player(context, type);
				};
			}.start();
		} else {
			player(context, type);
		}
	}

}
