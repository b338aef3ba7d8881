package com.yx.api;

/**
 * 接入方的来电提醒设置
 */
public interface USDKSettingInterface {
	/** 来电是否振动 */
	boolean getVibratorSetting();

	/** 来电是否响铃 */
	boolean getAudioSetting();
}
