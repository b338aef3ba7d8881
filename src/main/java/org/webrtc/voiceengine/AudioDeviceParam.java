/*
 * Keeps the audio device settings in one static AudioDevConfig. The singleton's getters and direct
 * access to stADevCfg reach the same object, so every reader sees the same fields, and a field
 * never set reads as 0.
 */
package org.webrtc.voiceengine;

/**
 * 本机音频设备参数，由AudioDeviceUtil从服务器、缓存或assets中的适配表填入
 */
public class AudioDeviceParam {
	public static AudioDevConfig stADevCfg = new AudioDevConfig();
	private static AudioDeviceParam instance = new AudioDeviceParam();

	public static AudioDeviceParam getInstance() {
		return instance;
	}

	public AudioDevConfig getAudioDevCfg() {
		return stADevCfg;
	}

	public int getPlayStreamType() {
		return stADevCfg.playstreamtype;
	}

	public static class AudioDevConfig {
		public int recordsource;
		public int recordchannel;
		public int recordsamplerate;
		public int playstreamtype;
		public int playchannel;
		public int playsamplerate;
		public int speakermode;
		public int earpiecemode;
		public int callmode;
	}
}
