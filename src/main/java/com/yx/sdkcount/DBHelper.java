/*
 * Opens the counting database named in ISDKCountMetaData and, when the database is first created,
 * creates one table with an autoincrement id and seven text columns from BookTableMetaData.
 * onUpgrade does nothing, so raising VERSION keeps the existing table and rows as they are.
 */
package com.yx.sdkcount;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yx.sdkcount.ISDKCountMetaData.BookTableMetaData;

/**
 * 计数数据库
 */
public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		super(context, ISDKCountMetaData.DB_NAME, null, ISDKCountMetaData.VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists " + BookTableMetaData.TABLE_NAME + " ("
				+ BookTableMetaData._ID + " integer primary key autoincrement, "
				+ BookTableMetaData.DID + " text, " + BookTableMetaData.KEY + " text, "
				+ BookTableMetaData.PV + " text, " + BookTableMetaData.STARTTIME + " text, "
				+ BookTableMetaData.ENDTTIME + " text, " + BookTableMetaData.VALUE + " text, "
				+ BookTableMetaData.VERSION + " text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
