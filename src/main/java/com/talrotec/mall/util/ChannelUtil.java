/*
 * Finds the distribution channel of the installed app and caches it for the process. It looks
 * first in memory, then in preferences, but only if they were saved under the current version
 * code. Next it looks in the name of the first APK META-INF entry that starts with the prefix, and
 * saves what it finds for later launches. If nothing is found, it returns a default with id "-1"
 * and name "test", which is not cached.
 */
package com.talrotec.mall.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.talrotec.mall.model.ChannelModel;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
	
	/**
	 * This is the process-wide cache. Once it is set, later calls read neither preferences nor the
	 * APK.
	 */
	private static ChannelModel channel = null;
	
	/**
	 * A non-empty string is split on underscores, with the first part as the id and the second as
	 * the name. For example, "12_store" gives id "12" and name "store", so such a string needs at
	 * least one underscore.
	 */
	private static ChannelModel parseChannel(String channelString) {
		ChannelModel model = new ChannelModel();
		if (TextUtils.isEmpty(channelString)) {
			model.setChannelId("-1");
			model.setChannelName("test");

		} else {
			String[] channel = channelString.split("_");
			model.setChannelId(channel[0]);
			model.setChannelName(channel[1]);
		}
		return model;
	}
	
	/**
	 * An empty string means nothing usable was stored. A changed version code is also treated as
	 * empty, so after an update the channel is read again from the APK.
	 */
	private static String readChannelFromPrefs(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

		int currentVersion = getVersionCode(context);
		if (currentVersion == -1) {
			return "";
		}
		int lastVersion = settings.getInt("channel_version", -1);
		if (lastVersion == -1) {
			return "";
		}
		if (currentVersion != lastVersion) {
			return "";
		}
		String result = settings.getString("channel", "");
		return result;
	}
	
	/**
	 * Entry names are matched against "META-INF/" plus the prefix, and the first match wins. If
	 * reading fails or nothing matches, channel stays empty and the method returns "".
	 */
	private static String readChannelFromApk(Context context, String prefix) {
		String channel = "";
		String apkPath = null;
		ZipFile apkFile = null;
		try {
			apkPath = context.getApplicationInfo().sourceDir;
			prefix = "META-INF/" + prefix;
			apkFile = new ZipFile(apkPath);
			Enumeration<? extends ZipEntry> entries = apkFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry zipEntry = entries.nextElement();
				String entryName = zipEntry.getName();
				if (entryName.startsWith(prefix)) {
					channel = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (apkFile != null) {
				try {
					apkFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String[] channels = channel.split("_");
		if (channels == null || channels.length < 2) {
			return "";
		}
		// Everything up to and including the first underscore is removed. For example,
		// "META-INF/channel_12_store" becomes "12_store", ready for parseChannel.
		channel = channel.substring(channels[0].length() + 1);
		return channel;
	}
	
	/**
	 * The method returns -1 when the package cannot be found, and readChannelFromPrefs treats that
	 * as no stored channel.
	 */
	private static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return -1;
		}

		return versionCode;
	}
	
	/**
	 * The raw channel string is saved together with the current version code, which is what
	 * readChannelFromPrefs checks on later launches. commit writes synchronously.
	 */
	private static void saveChannel(Context context, String channel) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("channel", channel);
		editor.putInt("channel_version", getVersionCode(context));
		editor.commit();
	}
	
	public static ChannelModel getChannel(Context context) {
		if (channel != null) {
			LoggerUtil.d("ChannelUtil", "Get channel from cache--->"
					+ channel.toString());
			return channel;
		}
		String channel1 = readChannelFromPrefs(context);
		if (!TextUtils.isEmpty(channel1)) {
			channel = parseChannel(channel1);
			LoggerUtil.d("ChannelUtil",
					"Get channel from SharedPreferences--->"
							+ channel.toString());
			return channel;
		} else {
			channel1 = readChannelFromApk(context, "channel");
			if (!TextUtils.isEmpty(channel1)) {
				channel = parseChannel(channel1);
				LoggerUtil.d("ChannelUtil", "Get channel from apk--->"
						+ channel.toString());
				saveChannel(context, channel1);
				return channel;
			}
		}
		// The fallback channel is not cached
		ChannelModel defaultChannel = new ChannelModel();
		defaultChannel.setChannelId("-1");
		defaultChannel.setChannelName("test");
		return defaultChannel;
	}
}
