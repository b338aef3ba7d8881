/*
 * Keeps the current user's friend groups in the table "friend_group" and builds each group
 * together with its friends. Reading a group row through cursorToFriendGroup also runs a
 * FriendDbHelper query for that group's friends, so each returned model carries its member list.
 * insertFriendGroups writes each group row and then its friends inside one transaction, then
 * notifies observers of FriendFragment.INSERT_FRIEND. Like FriendDbHelper, it is a lazy singleton
 * over SQLiteDbHelper, and its methods print and swallow exceptions.
 */
package com.talrotec.mall.logic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talrotec.mall.MallApplication;
import com.talrotec.mall.model.FriendGroupModel;
import com.talrotec.mall.ui.im.FriendFragment;

import java.util.ArrayList;
import java.util.List;

public class FriendGroupDbHelper {

	private SQLiteDbHelper dbHelper;
	/**
	 * Used to reach FriendDbHelper and the content resolver.
	 */
	private Context context;

	private static FriendGroupDbHelper instance;
	private FriendGroupDbHelper(Context context) {
		dbHelper = SQLiteDbHelper.getInstance(context);
		this.context = context;
	}

	private static final String TABLE_NAME = "friend_group";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_USER_ID = "user_id";
	private static final String COLUMN_GROUP_ID = "group_id";
	private static final String COLUMN_GROUP_NAME = "group_name";
	/**
	 * Holds the size the model reported when it was inserted. It is never recomputed from the
	 * friend rows.
	 */
	private static final String COLUMN_GROUP_NUM = "group_num";

	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME +
			" ("+COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
			COLUMN_USER_ID+" INTEGER, "+
			COLUMN_GROUP_ID+" INTEGER, "+
			COLUMN_GROUP_NAME+" TEXT, "+
			COLUMN_GROUP_NUM+" INTEGER"+
			");";
	
	/**
	 * For each group row this runs a second query, limited to the current user, while the outer
	 * cursor is still open. For example, a group id of 7 loads its friends with groupId "7".
	 */
	private FriendGroupModel cursorToFriendGroup(Cursor res){
		FriendGroupModel friendGroupModel = new FriendGroupModel();
		friendGroupModel.setGroupId(res.getLong(res.getColumnIndex(COLUMN_GROUP_ID)));
		friendGroupModel.setGroupName(res.getString(res.getColumnIndex(COLUMN_GROUP_NAME)));
		friendGroupModel.setSize(res.getInt(res.getColumnIndex(COLUMN_GROUP_NUM)));
		friendGroupModel.setList(FriendDbHelper.getInstance(context).getFriendInfos(String.valueOf(friendGroupModel.getGroupId())));
		return friendGroupModel;
	}
	private void closeCursor(Cursor res) {
		if (res != null)
			res.close();
	}

	/**
	 * The instance is created lazily, and the first caller's context is kept.
	 */
	public static FriendGroupDbHelper getInstance(Context context) {
		if(instance == null)
			instance = new FriendGroupDbHelper(context);
		return instance;
	}

	/**
	 * 删除所有好友分组
	 */
	public void deleteFriendGroups() {
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		try {
			// Deletes only group rows. Friend rows remain unless FriendDbHelper.deleteFriends is
			// called as well.
			db.delete(TABLE_NAME, COLUMN_USER_ID + "=?",
					new String[] { String.valueOf(MallApplication.getInstance().getUserId_2()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public FriendGroupModel getFriendGroupInfo(String groupId){
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		FriendGroupModel friendGroupModel = null;
		Cursor res = null;
		try {
			// Matches on group id alone, not on the user, and returns only the first row.
			res = db.query(TABLE_NAME, null, COLUMN_GROUP_ID+"=?", new String[]{groupId}, null, null, null);
			if (res != null) {
				if(res.moveToNext()){
					friendGroupModel = cursorToFriendGroup(res);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(res);
		}
		return friendGroupModel;
	}
	/**
	 * 查询所有好友分组
	 */
	public List<FriendGroupModel> getFriendGroupInfos() {
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		List<FriendGroupModel> friendGroupModels = new ArrayList<FriendGroupModel>();
		Cursor res = null;
		try {
			res = db.query(TABLE_NAME, null, COLUMN_USER_ID+"=?", new String[]{String.valueOf(MallApplication.getInstance().getUserId_2())}, null, null, null);
			if (res != null) {
				while (res.moveToNext()) {
					friendGroupModels.add(cursorToFriendGroup(res));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(res);
		}
		return friendGroupModels;
	}

	/**
	 * 插入好友分组
	 * @param friendGroupModel
	 */
	public void insertFriendGroup(FriendGroupModel friendGroupModel) {
		if (friendGroupModel != null) {
			SQLiteDatabase db = dbHelper.getSQLiteDatabase();
			try {
				ContentValues values = new ContentValues();
				// The owner is always the current application user, not a value from the model.
				values.put(COLUMN_USER_ID, MallApplication.getInstance().getUserId_2());
				values.put(COLUMN_GROUP_ID, friendGroupModel.getGroupId());
				values.put(COLUMN_GROUP_NAME, friendGroupModel.getGroupName());
				values.put(COLUMN_GROUP_NUM, friendGroupModel.getSize());
				db.insert(TABLE_NAME, null, values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * 批量插入好友分组及其好友
	 * @param friendGroupModels
	 */
	public void insertFriendGroups(List<FriendGroupModel> friendGroupModels) {
		if (friendGroupModels != null && !friendGroupModels.isEmpty()) {
			SQLiteDatabase db = dbHelper.getSQLiteDatabase();
			// The group rows and the friend inserts made through FriendDbHelper for each group all
			// run between begin and end of this transaction.
			db.beginTransaction();
			try {
				for (FriendGroupModel friendGroupModel : friendGroupModels) {
					ContentValues values = new ContentValues();
					values.put(COLUMN_USER_ID, MallApplication.getInstance().getUserId_2());
					values.put(COLUMN_GROUP_ID, friendGroupModel.getGroupId());
					values.put(COLUMN_GROUP_NAME, friendGroupModel.getGroupName());
					values.put(COLUMN_GROUP_NUM, friendGroupModel.getSize());
					db.insert(TABLE_NAME, null, values);
					// A null or empty list is ignored inside insertFriends, so the group row is
					// still written.
					FriendDbHelper.getInstance(context).insertFriends(friendGroupModel.getGroupId(), friendGroupModel.getList());
				}
				// 设置事务标志为成功
				db.setTransactionSuccessful();

				// Observers are notified after the success flag is set but before endTransaction
				// commits.
				context.getContentResolver().notifyChange(FriendFragment.INSERT_FRIEND, null);
			} catch (Exception e) {
				// An exception thrown before the flag is set rolls back the whole batch when
				// endTransaction runs. Exceptions that insertFriends catches itself never reach
				// here.
				e.printStackTrace();
			}finally {
				// 关闭事务
				db.endTransaction();
			}
		}
	}


}
