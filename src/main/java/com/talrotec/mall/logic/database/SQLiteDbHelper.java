/*
 * Opens the app's database file and creates the contact table when the file is first made.
 * getInstance returns one shared helper, built under a class lock that is checked twice.
 * getSQLiteDatabase opens the writable database on first use and then hands the same handle to
 * every caller, including ContactDbHelper.
 */
package com.talrotec.mall.logic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrotec.mall.util.LoggerUtil;

/*
 * 数据库操作类
 */
public class SQLiteDbHelper extends SQLiteOpenHelper
{
    public static SQLiteDbHelper mInstance;
    private SQLiteDatabase database = null;
    
    private SQLiteDbHelper(Context context)
    {
        // Opens the file talrotec.db at schema version 1. Raising the version runs onUpgrade on
        // databases that already exist.
        super(context, "talrotec.db", null, 1);
    }
    
    public static SQLiteDbHelper getInstance(Context context)
    {
        if (mInstance == null)
        {
            synchronized (SQLiteDbHelper.class)
            {
                if (mInstance == null)
                {
                    mInstance = new SQLiteDbHelper(context);
                }
            }
        }
        return mInstance;
    }
    
    @Override
    public void close()
    {
        super.close();
    }
    
    public SQLiteDatabase getSQLiteDatabase()
    {
        if (database == null)
        {
            // Opening the file here is what runs onCreate or onUpgrade when needed.
            database = getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LoggerUtil.d("SQLiteDbHelper", "onCreate");
        // If execSQL throws, setTransactionSuccessful is skipped, so endTransaction rolls the work
        // back and the error is only printed.
        db.beginTransaction();
        try {
            db.execSQL(ContactDbHelper.CREATE_TABLE);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LoggerUtil.d("SQLiteDbHelper", "onUpgrade");
        // Because CREATE_TABLE uses IF NOT EXISTS, rerunning it keeps an existing table and its
        // rows unchanged and adds no new columns.
        onCreate(db);
    }
}
