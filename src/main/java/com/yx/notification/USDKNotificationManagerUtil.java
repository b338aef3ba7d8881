/*
 * Posts and cancels the incoming-call and active-call notifications through a lazily created
 * singleton that holds a static NotificationManager. Its two IDs have the same values as
 * USDKNotificationManagerCommonUtil's, so each class's cancel also removes the other's
 * notification. Each show call inflates new RemoteViews, fills in name, head image, tip and time,
 * and posts them under a fixed ID, replacing any notification already shown there. On SDK 16 and
 * later the incoming notification also gets an expanded view whose answer and hang-up taps are
 * broadcast to USDKCommonNotificationReceiver. A tap on the body opens the activity class named by
 * action.
 */
package com.yx.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.yx.common.USDKGlobalDfineParam;
import com.yx.receiver.USDKCommonNotificationReceiver;
import com.yx.utils.USDKCommon;

import java.util.Date;

/**
 * 通知方式工具类
 */
public class USDKNotificationManagerUtil {
	/** 来电通知ID */
	private static final int NOTIFICATION_ID_INCOMING_CALL = 0x3001;
	/** 通话中通知ID */
	private static final int NOTIFICATION_ID_CALLING = 0x3002;

	/** 单例对象 */
	private static USDKNotificationManagerUtil instance = null;
	/**
	 * Fetched once from the global context and shared as a static; every cancel and notify goes
	 * through it.
	 */
	private static NotificationManager mNotificationManager = null;

	private USDKNotificationManagerUtil() {
		// The global context must be set before the first getInstance call, since it is
		// dereferenced here with no check.
		if (null == mNotificationManager) {
			mNotificationManager = (NotificationManager) USDKGlobalDfineParam
					.getInstance().getContext()
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}

	/**
	 * 获取单例对象
	 * 
	 * @return USDKNotificationManagerUtil
	 */
	public static USDKNotificationManagerUtil getInstance() {
		if (null == instance) {
			instance = new USDKNotificationManagerUtil();
		}
		return instance;
	}

	/** 清除通话状态的通知 */
	public void clearCallingNotification() {
		// Cancelling an ID that has nothing shown has no effect.
		mNotificationManager.cancel(NOTIFICATION_ID_CALLING);
	}

	/** 清除呼入电话的通知 */
	public void clearInComingCallNotification() {
		mNotificationManager.cancel(NOTIFICATION_ID_INCOMING_CALL);
	}

	/**
	 * 显示通话中的通知，
	 * 
	 * @param context
	 *            上下文对象
	 * @param name
	 *            名称
	 * @param headImage
	 *            用户的头像
	 * @param time
	 *            通话时长
	 * @param action
	 *            要打开的页面的类名
	 */
	public void showCallingNotification(Context context, String name, Bitmap headImage ,String time,String action) {
		USDKCommon globDfineParam = USDKCommon.getInstance();
		// Nothing caches these views; every call starts from an empty layout.
		RemoteViews mRemoteViewsSmall = new RemoteViews(

		context.getPackageName(), globDfineParam.getResidWithLayout(context,
				"uxin_call_sdk_notify_call_small"));
		// 设置名称
		if (!TextUtils.isEmpty(name)) {
			mRemoteViewsSmall.setTextViewText(
					globDfineParam.getResid(context,
							"uxin_call_sdk_notify_small_tv_name", "id"), name);
		}
		// 设置头像
		if (null != headImage) {
			mRemoteViewsSmall.setImageViewBitmap(
					globDfineParam.getResid(context,
							"uxin_call_sdk_notify_small_iv_head", "id"),
					headImage);
		}

		// 设置提示语，这里是通话中
		mRemoteViewsSmall.setTextViewText(globDfineParam.getResid(context,
				"uxin_call_sdk_notify_small_tv_tips", "id"),
				globDfineParam.getStringWithStringName(context,
						"uxin_call_sdk_incall_calling_tips"));
		// 设置通话时长
		mRemoteViewsSmall.setTextViewText(globDfineParam.getResid(context,
				"uxin_call_sdk_notify_small_tv_time", "id"), time);
		// 创建通知内容的Intent
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), action);
		// CLEAR_TOP makes the body tap bring the named activity forward and close any activities
		// above it when it is already in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pi2 = PendingIntent.getActivity(context, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 创建NotificationCompat.Builder
		NotificationCompat.Builder nb = new NotificationCompat.Builder(context);

		// The ticker text is the caller's name followed by the string resource
		// uxin_call_sdk_incall_coming.
		nb.setTicker(name + globDfineParam.getStringWithStringName(context,"uxin_call_sdk_incall_coming"))
				.setAutoCancel(true)
				.setSmallIcon(globDfineParam.getResidWithDrawable(context,"uxin_call_sdk_notify_small_icon"))
				.setContentIntent(pi2);
		Notification mNotification = nb.build();
		// Plain assignment leaves only FLAG_NO_CLEAR, dropping the builder's auto-cancel, so the
		// notification stays until it is cleared by ID.
		mNotification.flags = Notification.FLAG_NO_CLEAR;
		mNotification.contentView = mRemoteViewsSmall;
		mNotificationManager.notify(NOTIFICATION_ID_CALLING, mNotification);

	}

	/**
	 * 显示来电、去电的通知
	 * 
	 * @param context
	 *            上下文对象
	 * @param name
	 *            名称
	 * @param headImage
	 *            用户头像
	 * @param action
	 *            要打开的页面的类名
	 */
	@SuppressLint("NewApi")
	public void showInComingCallNotification(Context context, String name,
			Bitmap headImage, String action) {
		USDKCommon globDfineParam = USDKCommon.getInstance();
		RemoteViews mRemoteViewsSmall = new RemoteViews(
				context.getPackageName(), globDfineParam.getResidWithLayout(
						context, "uxin_call_sdk_notify_call_small"));
		// 设置名称
		if (!TextUtils.isEmpty(name)) {
			mRemoteViewsSmall.setTextViewText(globDfineParam.getResid(context,
					"uxin_call_sdk_notify_small_tv_name", "id"), name);
		}
		// 设置头像
		if (null != headImage) {
			mRemoteViewsSmall.setImageViewBitmap(globDfineParam.getResid(
					context, "uxin_call_sdk_notify_small_iv_head", "id"),
					headImage);
		}

		// 设置提示语，这里是来电
		mRemoteViewsSmall.setTextViewText(globDfineParam.getResid(context,
				"uxin_call_sdk_notify_small_tv_tips", "id"),
				globDfineParam.getStringWithStringName(context,
						"uxin_call_sdk_incall_tips"));
		// 设置当前时间
		Date date = new Date();
		
		CharSequence currentTime = "";
		if (!DateFormat.is24HourFormat(context)) {
			// Example: at 21:30 the 12-hour pattern hh:mm gives 09:30 and the 24-hour pattern
			// kk:mm gives 21:30.
			currentTime = DateFormat.format("hh:mm", date.getTime());
		} else {
			currentTime = DateFormat.format("kk:mm", date.getTime());
		}
		
		mRemoteViewsSmall.setTextViewText(globDfineParam.getResid(context,
				"uxin_call_sdk_notify_small_tv_time", "id"), currentTime);

		// 创建打开目标页面的Intent
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), action);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		PendingIntent pi2 = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// 创建NotificationCompat.Builder
		NotificationCompat.Builder nb = new NotificationCompat.Builder(context);

		// A null name becomes an empty prefix, so the ticker shows only the coming-call string.
		nb.setTicker(
				(null == name ? "" : name)
						+ globDfineParam.getStringWithStringName(context,
								"uxin_call_sdk_incall_coming"))
				.setAutoCancel(true)
				.setSmallIcon(
						globDfineParam.getResidWithDrawable(context,
								"uxin_call_sdk_notify_small_icon"))
				.setContentIntent(pi2);
		Notification mNotification = nb.build();
		mNotification.flags = Notification.FLAG_NO_CLEAR;

		// 只有在Android4.1以上系统的时候才使用
		if (Build.VERSION.SDK_INT >= 16) {
			// Built on each call and attached unconditionally on SDK 16 and later, so every
			// incoming notification from this class carries answer and hang-up buttons.
			RemoteViews mRemoteViewsBig = new RemoteViews(
					context.getPackageName(),
					globDfineParam.getResidWithLayout(context,
							"uxin_call_sdk_notify_call_big"));
			// 设置名称
			if (!TextUtils.isEmpty(name)) {
				mRemoteViewsBig.setTextViewText(globDfineParam.getResid(
						context, "uxin_call_sdk_notify_big_tv_name", "id"),
						name);
			}
			// 设置头像
			if (null != headImage) {
				mRemoteViewsBig.setImageViewBitmap(globDfineParam.getResid(
						context, "uxin_call_sdk_notify_big_iv_head", "id"),
						headImage);
			}

			// 设置当前时间
			mRemoteViewsBig.setTextViewText(globDfineParam.getResid(context,
					"uxin_call_sdk_notify_big_tv_time", "id"), currentTime);
			

			// 创建点击接听按钮的PendingIntent
			Intent intentAnswer = new Intent(context,
					USDKCommonNotificationReceiver.class);
			intentAnswer.setAction(USDKCommonNotificationReceiver.ANSWER_CALL);
			// Both buttons use request code 0 and the same receiver class, but their actions
			// differ, so they stay two distinct PendingIntents rather than one overwriting the
			// other.
			PendingIntent pi3 = PendingIntent.getBroadcast(
					context,0,intentAnswer,PendingIntent.FLAG_UPDATE_CURRENT);
			mRemoteViewsBig
					.setOnClickPendingIntent(globDfineParam.getResid(context,
							"uxin_call_sdk_notify_big_layout_answer", "id"), pi3);

			// 创建点击挂断按钮的PendingIntent
			Intent hangUpAnswer = new Intent(context,USDKCommonNotificationReceiver.class);
			hangUpAnswer.setAction(USDKCommonNotificationReceiver.HANGUP_CALL);
			PendingIntent pi4 = PendingIntent.getBroadcast(
					context, 0, hangUpAnswer, PendingIntent.FLAG_UPDATE_CURRENT);
			mRemoteViewsBig.setOnClickPendingIntent(
					globDfineParam.getResid(context, "uxin_call_sdk_notify_big_layout_hangup", "id"),
					pi4);
			mNotification.bigContentView = mRemoteViewsBig;

		}

		// Set after build, so the custom small layout replaces the builder's default content.
		mNotification.contentView = mRemoteViewsSmall;
		// Posting under the incoming ID replaces any incoming notification already shown,
		// including one posted by USDKNotificationManagerCommonUtil.
		mNotificationManager.notify(NOTIFICATION_ID_INCOMING_CALL, mNotification);
	}
}
