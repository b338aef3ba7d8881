/*
 * Opens the SDK's SQLite database at schema version 1 and, when the database is first created,
 * builds one table holding event name and value columns.
 */
package com.yx.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yx.utils.USDKCustomLog;

public class SDKDBHelper extends SQLiteOpenHelper {
	private static final String DBNAME = "UXIN_SDK_DB";
	private static final String TAG = SDKDBHelper.class.getSimpleName();
	private static final int DBVERSION = 1;
	public interface TABLE_EVENT_UPLOAD{
		String TABLE_NAME = "TABLE_EVENT_UPLOAD";
		String EVENT = "event";
		String VALUE = "value";
	}
	public SDKDBHelper(Context context) {
		super(context, DBNAME, null, DBVERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		USDKCustomLog.d(TAG , "oncreate database");
		// The SQL is assembled from the interface constants, so the column names are declared in
		// one place. Because of "if not exists", running it against an existing table does
		// nothing.
		db.execSQL(new StringBuilder().append("create table if not exists ")
				.append(TABLE_EVENT_UPLOAD.TABLE_NAME).append(" (").append(TABLE_EVENT_UPLOAD.EVENT)
				.append(" varchar,").append(TABLE_EVENT_UPLOAD.VALUE).append(" interger)").toString());
		
	}

	/**
	 * While DBVERSION stays 1 this method is never reached.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
