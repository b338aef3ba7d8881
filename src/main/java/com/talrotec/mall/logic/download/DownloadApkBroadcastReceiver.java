/*
 * Waits for the system's download-complete broadcast for one download. When it arrives, it opens
 * the package installer on jcc1.apk in talrotec/apk on external storage. It does so only if that
 * archive has the same signatures as the running app. UpdateVersionRunnable writes the download to
 * that same path.
 */
package com.talrotec.mall.logic.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;

public class DownloadApkBroadcastReceiver extends BroadcastReceiver {
	/**
	 * 0 means no id was set; onReceive then accepts a broadcast for any download.
	 */
	public long requestId;
	
	private final String apkDir = Environment.getExternalStorageDirectory() + "/talrotec/apk";

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		// -1 is the fallback when the broadcast has no id. Example: requestId 42 and a broadcast
		// for 17 return early, and the receiver stays registered for the next broadcast.
		long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		if(requestId != 0 && downloadId != requestId){
			return;
		}
		// Placed after the id filter, so only a matching broadcast ends listening. After this
		// point no later broadcast is seen, whatever the action is and whether or not the install
		// starts.
		context.unregisterReceiver(this);
		if(intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")){
			File apkFile = new File(apkDir, "jcc1.apk");
			// A mismatch or an archive that cannot be read ends here without any message. The
			// receiver is already unregistered, so nothing retries.
			if(!hasInstalledAppSignature(context, apkFile)){
				return;
			}
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			// A broadcast receiver's Context is not an Activity, so starting an activity from it
			// needs FLAG_ACTIVITY_NEW_TASK.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			context.startActivity(i);
		}
	}

	/**
	 * Returns true only when both packages report signature arrays that are equal element by
	 * element, in the same order. A null archive, a null array or NameNotFoundException gives
	 * false.
	 */
	@SuppressWarnings("deprecation")
	private boolean hasInstalledAppSignature(Context context, File apkFile) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if(archiveInfo == null || archiveInfo.signatures == null || installedInfo.signatures == null){
				return false;
			}
			return Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
		} catch(PackageManager.NameNotFoundException e){
			return false;
		}
	}
	
	/**
	 * Set this to the id from DownloadManager.enqueue before that download finishes; 0 turns the
	 * filter off.
	 */
	public void setRequestId(long requestId){
		this.requestId = requestId;
	}

}
