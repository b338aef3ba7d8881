/*
 * Stores contacts in a local SQLite table named "contact", keying each row by the current user's
 * id from MallApplication's getUserId_2 together with the contact's own id. One shared instance
 * wraps SQLiteDbHelper and asks it for the same writable database on every call. insertContact
 * calls isContactSaved first and skips the insert when a row for that user and contact pair
 * already exists. getContactInfo and deleteContact find rows by the same pair, and readContact
 * maps a row to a ContactInfoModel. SQLiteDbHelper.onCreate runs CREATE_TABLE. Errors are printed
 * and swallowed, so callers get null or no change instead of an exception.
 */
package com.talrotec.mall.logic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrotec.mall.MallApplication;
import com.talrotec.mall.model.ContactInfoModel;

/**
 * 保存联系人到本地
 */
public class ContactDbHelper
{
    /**
     * Created on the first getInstance call; the context given at that point is the one kept, and
     * later calls ignore their argument.
     */
    private static ContactDbHelper instance;
    private SQLiteDbHelper dbHelper;
    private Context context;
    
    private ContactDbHelper(Context context)
    {
        dbHelper = SQLiteDbHelper.getInstance(context);
        this.context = context;
    }
    
	public static ContactDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ContactDbHelper(context);
		}
		return instance;
	}
	
	/**
	 * 判断联系人是否已经存在
	 * @param contactId
	 * @return
	 */
	private boolean isContactSaved(long contactId) {
		boolean result = false;
		SQLiteDatabase database = dbHelper.getSQLiteDatabase();
		Cursor cursor = null;
		try {
			// Both the current user's id and the contact id go in as string selection arguments,
			// so a contact saved under another login does not match.
			cursor = database.query("contact", null, "user_id=? and contact_id=?", new String[]{String.valueOf(MallApplication.getInstance().getUserId_2()), String.valueOf(contactId)}, null, null, null);
			// Any number of matching rows, including duplicates, counts as saved.
			if (cursor != null && cursor.getCount() > 0) {
				result = true;
			}
		} catch (Exception e) {
            e.printStackTrace();
            // A failed query reports "not saved", so insertContact will still try the insert.
            result = false;
        } finally{
            closeCursor(cursor);
        }
		return result;
	}
	
	private void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}
	
	/**
	 * 删除一个联系人
	 * @param userId
	 */
	public void deleteContact(String userId) {
		SQLiteDatabase database = dbHelper.getSQLiteDatabase();
		try {
			// Despite its name, userId is matched against contact_id; the owner is always the
			// logged-in user.
			database.delete("contact", "user_id=? and contact_id=?", new String[]{String.valueOf(MallApplication.getInstance().getUserId_2()), userId});
		} catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * 获取联系人信息
	 * @param userId
	 */
	public ContactInfoModel getContactInfo(String userId) {
		SQLiteDatabase database = dbHelper.getSQLiteDatabase();
		Cursor cursor = null;
		ContactInfoModel contactInfoModel = null;
		try {
				cursor = database.query("contact",
						        null, 
						        "user_id=? and contact_id=?",
						        new String[]{String.valueOf(MallApplication.getInstance().getUserId_2()), userId},
						        null,
								null,
								null);
			// Only the first matching row is read; with no match the method returns null.
			if (cursor != null && cursor.moveToNext()) {
				contactInfoModel = readContact(cursor);
			}
		} catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
		return contactInfoModel;
	}
	
	/**
	 * 插入或添加一个联系人
	 * @param contactInfoModel
	 */
	public void insertContact(ContactInfoModel contactInfoModel) {
		// A null model is ignored, and so is a contact already stored for this user, so a call
		// never changes an existing row.
		if (contactInfoModel != null && !isContactSaved(contactInfoModel.getUserId())) {
			SQLiteDatabase database = dbHelper.getSQLiteDatabase();
			try {
				ContentValues values = new ContentValues();
				// The owner column comes from the logged-in user, while the model's getUserId
				// fills contact_id.
				values.put("user_id", MallApplication.getInstance().getUserId_2());
				values.put("contact_id", contactInfoModel.getUserId());
				values.put("name", contactInfoModel.getContactName());
				values.put("brief_info", contactInfoModel.getBriefIntro());
				values.put("header_url", contactInfoModel.getHeadUrl());
				values.put("address", contactInfoModel.getAddress());
				values.put("name_letter", contactInfoModel.getNamePyAbbrFirst());
				values.put("type", contactInfoModel.getType());
				database.insert("contact", null, values);
			} catch (Exception e) {
                e.printStackTrace();
            }
		}
	}
	
	/**
	 * 从游标当前行读取联系人
	 * @param cursor
	 * @return
	 */
	private ContactInfoModel readContact(Cursor cursor) {
		ContactInfoModel contact =new ContactInfoModel();
		// Column names must match CREATE_TABLE; the row must already be positioned, as
		// getContactInfo does with moveToNext.
		contact.setUserId(cursor.getLong(cursor.getColumnIndex("contact_id")));
		contact.setContactName(cursor.getString(cursor.getColumnIndex("name")));
		contact.setBriefIntro(cursor.getString(cursor.getColumnIndex("brief_info")));
		contact.setHeadUrl(cursor.getString(cursor.getColumnIndex("header_url")));
		contact.setAddress(cursor.getString(cursor.getColumnIndex("address")));
		contact.setNamePyAbbrFirst(cursor.getString(cursor.getColumnIndex("name_letter")));
		contact.setType(cursor.getInt(cursor.getColumnIndex("type")));
		return contact;
	}
	
	/**
	 * The table has no unique constraint on user_id and contact_id, so the check in isContactSaved
	 * is what keeps a pair to a single row.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + "contact" + " (" +
	"id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
	"user_id" + " INTEGER, " +
	"contact_id" + " INTEGER, " +
	"name" + " TEXT, " +
	"brief_info" + " TEXT, " +
	"header_url" + " TEXT, " +
	"address" + " TEXT, " +
	"name_letter" + " TEXT, " +
	"type" + " INTEGER" +
	");";
}
