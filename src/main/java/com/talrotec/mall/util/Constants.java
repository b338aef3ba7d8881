package com.talrotec.mall.util;

import android.net.Uri;

/**
 * 全局常量：用于 ContentResolver.notifyChange / registerContentObserver 的通知地址
 */
public class Constants {

	/** 购物车商品变化 */
	public static final Uri ORDER_CHANGE_URI = Uri.parse("content://com.talrotec.mall/order_change");

	/** 订单列表变化 */
	public static final Uri ORDER_LIST_CHANGE_URI = Uri.parse("content://com.talrotec.mall/order_list_change");

	/** 好友变化 */
	public static final Uri FRIEND_CHANGE_URI = Uri.parse("content://com.talrotec.mall/friend_change");

	/** 新消息 */
	public static final Uri NEW_MESSAGE_URI = Uri.parse("content://com.talrotec.mall/new_message");

	/** 签到 */
	public static final Uri SIGN_URI = Uri.parse("content://com.talrotec.mall/sign");
}
