/*
 * Keeps a user's friend list in the local SQLite table "friend", one row per friend per group, and
 * maps rows to FriendModel objects. Every method works through the database of the SQLiteDbHelper
 * fetched once in the singleton's constructor. Reads and deletes are limited to the current user
 * id from MallApplication, except getFriendInfo, which matches only group and friend id; inserts
 * take the user id from each model. Queries close their cursor in a finally block, and every
 * method prints and swallows exceptions, returning null, an empty list or false instead.
 */
package com.talrotec.mall.logic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrotec.mall.MallApplication;
import com.talrotec.mall.model.FriendModel;

import java.util.ArrayList;
import java.util.List;

public class FriendDbHelper {

	private SQLiteDbHelper dbHelper;
	private Context context;

	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static FriendDbHelper instance;
	private FriendDbHelper(Context context) {
		dbHelper = SQLiteDbHelper.getInstance(context);
		this.context = context;
	}

	private static final String TABLE_NAME = "friend";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_USER_ID = "user_id";
	private static final String COLUMN_FRIEND_ID = "friend_id";
	private static final String COLUMN_FRIEND_NAME = "friend_name";
	private static final String COLUMN_FRIEND_HEAD_URL = "header_url";
	private static final String COLUMN_FRIEND_MERCHANT_ID = "merchant_id";
	private static final String COLUMN_FRIEND_MERCHANT_REMARK_NAME = "merchant_remark_name";
	private static final String COLUMN_GROUP_ID = "group_id";



	/**
	 * IF NOT EXISTS lets the statement run against a database that already has the table. Only id
	 * is a key, so the same friend may have one row per group, and inserting the same friend twice
	 * gives two rows.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME +
			" ("+COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
			COLUMN_GROUP_ID+" INTEGER, "+
			COLUMN_USER_ID+" INTEGER, "+
			COLUMN_FRIEND_ID+" INTEGER, "+
			COLUMN_FRIEND_NAME+" TEXT, "+
			COLUMN_FRIEND_HEAD_URL+" TEXT, "+
			COLUMN_FRIEND_MERCHANT_ID +" INTEGER, "+
			COLUMN_FRIEND_MERCHANT_REMARK_NAME+" TEXT" +
			");";
	
	/**
	 * The caller must have moved the cursor onto a row, and the query must include these columns.
	 * The id and group_id columns are not copied into the model.
	 */
	private FriendModel cursorToFriend(Cursor res){
		FriendModel friendModel = new FriendModel();
		friendModel.setUserId(res.getLong(res.getColumnIndex(COLUMN_USER_ID)));
		friendModel.setRelationUserId(res.getLong(res.getColumnIndex(COLUMN_FRIEND_ID)));
		friendModel.setRelationUserName(res.getString(res.getColumnIndex(COLUMN_FRIEND_NAME)));
		friendModel.setRelationPicUrl(res.getString(res.getColumnIndex(COLUMN_FRIEND_HEAD_URL)));
		friendModel.setRelationMerchantId(res.getLong(res.getColumnIndex(COLUMN_FRIEND_MERCHANT_ID)));
		friendModel.setRelationUserRemarkName(res.getString(res.getColumnIndex(COLUMN_FRIEND_MERCHANT_REMARK_NAME)));
		return friendModel;
	}
	private void closeCursor(Cursor res) {
		if (res != null)
			res.close();
	}

	/**
	 * The instance is created lazily, and later calls ignore their context argument, so the first
	 * caller's context is kept.
	 */
	public static FriendDbHelper getInstance(Context context) {
		if(instance == null)
			instance = new FriendDbHelper(context);
		return instance;
	}

	/**
	 * 删除所有好友
	 */
	public void deleteFriends() {
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		try {
			// Removes the current user's rows across all groups; other users' rows stay.
			db.delete(TABLE_NAME, COLUMN_USER_ID + "=?",
					new String[] { String.valueOf(MallApplication.getInstance().getUserId_2()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public FriendModel getFriendInfo(String groupId, String friendId){
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		FriendModel friendModel = null;
		Cursor res = null;
		try {
			// Null columns selects every column, which cursorToFriend needs. Only the first
			// matching row is used, so for a friend stored twice in one group the row SQLite
			// returns first wins.
			res = db.query(TABLE_NAME, null, COLUMN_GROUP_ID+"=? and "+COLUMN_FRIEND_ID+"=?", new String[]{groupId, friendId}, null, null, null);
			if (res != null) {
				if(res.moveToNext()){
					friendModel = cursorToFriend(res);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(res);
		}
		return friendModel;
	}
	/**
	 * 查询分组内的所有好友
	 */
	public List<FriendModel> getFriendInfos(String groupId) {
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		List<FriendModel> friendModels = new ArrayList<FriendModel>();
		Cursor res = null;
		try {
			// Selection arguments are strings, so the long user id is turned into text. SQLite
			// applies the INTEGER column affinity when comparing, so "42" matches a stored 42.
			res = db.query(TABLE_NAME, null, COLUMN_USER_ID+"=? and "+COLUMN_GROUP_ID+"=?", new String[]{String.valueOf(MallApplication.getInstance().getUserId_2()), groupId}, null, null, null);
			if (res != null) {
				while (res.moveToNext()) {
					friendModels.add(cursorToFriend(res));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(res);
		}
		return friendModels;
	}

	/**
	 * 插入好友
	 * @param friendModel
	 */
	public void insertFriend(long groupId ,FriendModel friendModel) {
		// A null model is skipped without any error.
		if (friendModel != null) {
			SQLiteDatabase db = dbHelper.getSQLiteDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put(COLUMN_GROUP_ID, groupId);
				// The user id comes from the model, not from MallApplication. getFriendInfos and
				// isFriend find the row only when the two ids match.
				values.put(COLUMN_USER_ID, friendModel.getUserId());
				values.put(COLUMN_FRIEND_ID, friendModel.getRelationUserId());
				values.put(COLUMN_FRIEND_NAME, friendModel.getRelationUserName());
				values.put(COLUMN_FRIEND_HEAD_URL, friendModel.getRelationPicUrl());
				values.put(COLUMN_FRIEND_MERCHANT_ID, friendModel.getRelationMerchantId());
				values.put(COLUMN_FRIEND_MERCHANT_REMARK_NAME, friendModel.getRelationUserRemarkName());
				db.insert(TABLE_NAME, null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * 批量插入好友
	 * @param friendModels
	 */
	public void insertFriends(long groupId ,List<FriendModel> friendModels) {
		// Null or empty lists write nothing.
		if (friendModels != null && !friendModels.isEmpty()) {
			SQLiteDatabase db = dbHelper.getSQLiteDatabase();
			// One try wraps the whole loop, so an exception stops the remaining rows. Rows already
			// inserted stay unless a caller's transaction rolls back, as in
			// FriendGroupDbHelper.insertFriendGroups.
			try {
				for (FriendModel friendModel : friendModels) {
					ContentValues values = new ContentValues();
					values.put(COLUMN_GROUP_ID, groupId);
					values.put(COLUMN_USER_ID, friendModel.getUserId());
					values.put(COLUMN_FRIEND_ID, friendModel.getRelationUserId());
					values.put(COLUMN_FRIEND_NAME, friendModel.getRelationUserName());
					values.put(COLUMN_FRIEND_HEAD_URL, friendModel.getRelationPicUrl());
					values.put(COLUMN_FRIEND_MERCHANT_ID, friendModel.getRelationMerchantId());
					values.put(COLUMN_FRIEND_MERCHANT_REMARK_NAME, friendModel.getRelationUserRemarkName());
					db.insert(TABLE_NAME, null, values);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * True when the current user has this friend in any group. It counts the matching rows, so one
	 * row or several both give true, and it returns false on error.
	 */
	public boolean isFriend(String friendId) {
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		Cursor res = null;
		boolean b = false;
		try {
			res = db.query(TABLE_NAME, null, COLUMN_USER_ID+"=? and "+COLUMN_FRIEND_ID+"=?", new String[]{String.valueOf(MallApplication.getInstance().getUserId_2()), friendId}, null, null, null);
			if (res != null) {
				if (res.getCount() > 0) {
					b= true;
				}else {
					b= false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		} finally {
			closeCursor(res);
		}
		return b;
	}

}
