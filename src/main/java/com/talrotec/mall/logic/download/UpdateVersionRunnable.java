/*
 * Downloads an APK through the system DownloadManager to the fixed file jcc1.apk, then polls it
 * every 500 ms. Each status goes to a Handler as a Message whose what is the DownloadManager
 * status constant. run() calls startDownload, which enqueues the request and then blocks in
 * monitorDownload. It returns when the download succeeds, fails, disappears or an exception is
 * thrown. DownloadApkBroadcastReceiver opens that same path, and the pending message is the only
 * one carrying the id its setRequestId filters on.
 */
package com.talrotec.mall.logic.download;

import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.talrotec.mall.logic.http.HttpRequestManager;

import java.io.File;

public class UpdateVersionRunnable implements Runnable {
	private final String apkDir = Environment.getExternalStorageDirectory() + "/talrotec/apk/";
	private Context context;
	private Handler handler;
	private String downloadUrl;
	
	public UpdateVersionRunnable(Context context, Handler handler, String downloadUrl){
		this.context = context;
		this.handler = handler;
		this.downloadUrl = downloadUrl;
	}
	
	private void startDownload() {
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		// The address fetched is whatever HttpRequestManager.rewriteUrl returns, not downloadUrl
		// itself.
		Uri uri = Uri.parse(HttpRequestManager.rewriteUrl(downloadUrl));
		Request request = new Request(uri);
		
		// The system notification is hidden, so progress is reported through the handler messages
		// below.
		request.setNotificationVisibility(Request.VISIBILITY_HIDDEN);
		
		File fileDir = new File(apkDir);
		if(!fileDir.exists()){
			fileDir.mkdirs();
		}
		File f = new File(apkDir, "jcc1.apk");
		// Removes a leftover file, so the new download takes the exact name the receiver later
		// opens.
		if(f != null && f.exists() && f.isFile()){
			f.delete();
		}
		request.setDestinationUri(Uri.fromFile(f));
		
		// enqueue returns at once while the system service does the transfer. refid is the handle
		// every later query filters on.
		long refid = downloadManager.enqueue(request);
		
		monitorDownload(refid, downloadManager);
	}
	
	// Polls the download status and reports it to the handler until the download succeeds or fails
	private void monitorDownload(long refid, DownloadManager downloadManager) {
		// Only success, failure, an empty result or an exception clear this. Pending, paused,
		// running and any other status keep the loop polling with no limit.
		boolean isRunning = true;
		Query query = new Query();
		query.setFilterById(refid);
		while(isRunning) {
			try {
				Cursor cursor = downloadManager.query(query);
				// A null cursor ends nothing, so the loop simply queries again; a missing row means the download was removed.
				if (cursor != null && cursor.moveToFirst()) {
		            int statusId = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
		            switch (statusId) {
		            case DownloadManager.STATUS_SUCCESSFUL:
		                isRunning = false;
		            	// msg.obj carries the total size in bytes, boxed as an Integer.
		            	int filesizeIdx = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
		                handler.obtainMessage(DownloadManager.STATUS_SUCCESSFUL, filesizeIdx).sendToTarget();
		                break;

		            case DownloadManager.STATUS_PENDING:
		            	// msg.obj carries refid boxed as a Long, the only message that exposes the
		            	// download id.
		            	handler.obtainMessage(DownloadManager.STATUS_PENDING, refid).sendToTarget();
		            	break;
		            case DownloadManager.STATUS_PAUSED:
		                // Carries no payload. The loop keeps polling, so a download that stays
		                // paused sends this every 500 ms.
		                handler.obtainMessage(DownloadManager.STATUS_PAUSED).sendToTarget();
		                break;
		            case DownloadManager.STATUS_FAILED:
		                isRunning = false;
		                handler.obtainMessage(DownloadManager.STATUS_FAILED).sendToTarget();
		                break;
		            case DownloadManager.STATUS_RUNNING:
		            	// msg.obj is int[]{downloaded, total}. Example: 1048576 of 4194304 bytes
		            	// gives {1048576, 4194304}, which is 25 percent. Total is -1 until the
		            	// size is known.
		            	int[] ss = new int[2];
		            	int totalSizeIdx = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
		            	int downloadedIdx = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
		            	ss[0] = downloadedIdx;
		            	ss[1] = totalSizeIdx;
		            	handler.obtainMessage(DownloadManager.STATUS_RUNNING, ss).sendToTarget();
		            	break;
		            }
				} else if (cursor != null) {
					// An empty result sends the same STATUS_FAILED message as a real failure, so
					// the handler cannot tell the two apart.
					isRunning = false;
					handler.obtainMessage(DownloadManager.STATUS_FAILED).sendToTarget();
				}
				if(cursor != null){
					cursor.close();
				}
				// Sets the report rate: about two messages a second while pending, paused or
				// running.
				Thread.sleep(500);
			} catch(Exception e){
				e.printStackTrace();
				isRunning = false;
			}
		}
	}

	/**
	 * Does all the work on the calling thread and returns only when monitoring ends.
	 */
	@Override
	public void run() {
		startDownload();
	}

}
