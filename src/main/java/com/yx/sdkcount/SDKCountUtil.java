/*
 * Static helpers over the count table. Each call opens a DBHelper, reads or writes, and closes
 * both the database and the helper before returning, so no connection is kept between calls. Rows
 * are inserted with a key plus device and build data, a value with a start time, or a start and
 * end time. query turns every row into SDKCount JSON, and delete removes them all.
 */
package com.yx.sdkcount;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.yx.common.USDKGlobalDfineParam;
import com.yx.utils.USDKUtil;

import java.util.Date;

import org.json.JSONArray;

public class SDKCountUtil {
	@SuppressWarnings("unused")
	private static final String TAG = "SDKCountUtil";
	private DBHelper dbHelper;
	@SuppressWarnings("unused")
	private SQLiteDatabase db;
	public static final int VERSION = 1;

	/**
	 * Removes every row by passing a null where clause.
	 */
	public static int delete(Context context) {
		DBHelper dbhelper = new DBHelper(context);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		int id = db.delete(BookTableMetaData.TABLE_NAME, null, null);
		db.close();
		dbhelper.close();

		return id;
	}
	
	/**
	 * Stores the device id from USDKUtil.getIMEI with the SDK pv and version constants; value and
	 * time columns stay unset.
	 */
	public static long insert(Context context, String key) {
		DBHelper dbhelper = new DBHelper(context);
		Date nowTime= new Date();
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("did", USDKUtil.getIMEI(context));
		values.put(BookTableMetaData.KEY, key);
		values.put("pv", USDKGlobalDfineParam.UXIN_CALL_SDK_PV);
		values.put("version", USDKGlobalDfineParam.UXIN_CALL_SDK_VERSION);
		// VALUE is the null-column hack, so SQLite can still insert a row when no other column is
		// set. The result is the new row id, or -1 on error.
		long id = db.insert(BookTableMetaData.TABLE_NAME, BookTableMetaData.VALUE,
				values);
		db.close();
		dbhelper.close();
		return id;
	 }
	
	public static long insert(Context context, String key, String value) {
		DBHelper dbhelper = new DBHelper(context);
		Date nowTime= new Date();
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(BookTableMetaData.KEY, key);
		values.put(BookTableMetaData.VALUE, value);
		// Here st is the current epoch time in milliseconds as a long, while the start/end insert
		// stores st as a decimal string.
		values.put("st", nowTime.getTime());
		long id = db.insert(BookTableMetaData.TABLE_NAME, BookTableMetaData.VALUE,
				values);
		db.close();
		dbhelper.close();
		return id;
	 }
	
 	public static long insert(Context context, String key, long startTime, long endTime) {
		DBHelper dbhelper = new DBHelper(context);
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(BookTableMetaData.KEY, key);
		// Times are stored as decimal strings, so 1500 becomes "1500", and query reads them back
		// as strings.
		values.put("st", String.valueOf(startTime));
		values.put("et", String.valueOf(endTime));
		long id = db.insert(BookTableMetaData.TABLE_NAME, BookTableMetaData.VALUE,
				values);
		db.close();
		dbhelper.close();
		return id;
	}

	/**
	 * Reads every row with no ordering and copies only key, value, st and et. Because of that,
	 * did, pv and version written by the one-key insert do not appear in the output, and an empty
	 * table gives an empty array.
	 */
	public static JSONArray query(Context context) {
		DBHelper dbhelper = new DBHelper(context);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor cursor = db.query(BookTableMetaData.TABLE_NAME, null,
				null, null, null, null, null);
		JSONArray array = new JSONArray();
		while (cursor.moveToNext()) {
			SDKCount book = new SDKCount();
			book.setKey((cursor.getString(cursor
					.getColumnIndex(BookTableMetaData.KEY))));
			book.setValue((cursor.getString(cursor
					.getColumnIndex(BookTableMetaData.VALUE))));
			book.setStartTime((cursor.getString(cursor
					.getColumnIndex("st"))));
			book.setEndTime((cursor.getString(cursor
					.getColumnIndex("et"))));
			array.put(book.getContent());
		}
		cursor.close();
		db.close();
		dbhelper.close();
		return array;
	}

	/**
	 * Table and column names used by these helpers; they match
	 * ISDKCountMetaData.BookTableMetaData.
	 */
	public interface BookTableMetaData extends BaseColumns {

		String TABLE_NAME = "count";

		String KEY = "key";

		String VALUE = "value";

	}
}
