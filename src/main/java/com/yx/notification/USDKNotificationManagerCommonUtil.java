/*
 * Posts and removes two call notifications: one for a ringing or outgoing call and one for an
 * active call. Each uses its own fixed ID, so posting again replaces the shown notification and a
 * cancel removes it. A lazily created singleton holds one NotificationManager taken from the
 * global context. It also holds two RemoteViews that showInComingCallNotification reuses across
 * calls; the clear methods drop them, so the next incoming or outgoing notification inflates fresh
 * layouts. Tapping the notification opens the activity class named by action, and the expanded
 * view's hang-up button sends a broadcast to USDKCommonNotificationReceiver.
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
public class USDKNotificationManagerCommonUtil {
	/** 来电通知ID */
	private static final int NOTIFICATION_ID_INCOMING_CALL = 0x3001;
	/** 通话中通知ID */
	private static final int NOTIFICATION_ID_CALLING = 0x3002;
	/** 大图 */
	private RemoteViews inComingBigView;
	/** 小图 */
	private RemoteViews inComingSmallView;
	/** 单例对象 */
	private static USDKNotificationManagerCommonUtil instance = null;
	/**
	 * Static, so it is fetched at most once; it stays null if the global context was null when the
	 * constructor ran, and in that case the clear methods skip their cancel.
	 */
	private static NotificationManager mNotificationManager = null;

	private USDKNotificationManagerCommonUtil() {
		// Looks up the manager only when none is held yet and a context is available.
		if (null == mNotificationManager && null != USDKGlobalDfineParam
				.getInstance().getContext()) {
			mNotificationManager = (NotificationManager) USDKGlobalDfineParam
					.getInstance().getContext()
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}

	/**
	 * 获取单例对象
	 * 
	 * @return USDKNotificationManagerCommonUtil
	 */
	public static USDKNotificationManagerCommonUtil getInstance() {
		// The instance is created on the first call and the same object is returned afterwards.
		if (null == instance) {
			instance = new USDKNotificationManagerCommonUtil();
		}
		return instance;
	}

	/** 清除通话状态的通知 */
	public void clearCallingNotification() {

		// Both clear methods drop the incoming-call view cache, including this one, which cancels
		// the active-call notification. The next showInComingCallNotification then inflates new
		// layouts instead of keeping an earlier name or head image.
		if (null != inComingBigView) {
			inComingBigView = null;
		}

		if (null != inComingSmallView) {
			inComingSmallView = null;
		}

		if (null != mNotificationManager) {
			// Cancelling an ID that has nothing shown has no effect.
			mNotificationManager.cancel(NOTIFICATION_ID_CALLING);
		}

	}

	/** 清除呼入电话的通知 */
	public void clearInComingCallNotification() {
		if (null != inComingBigView) {
			inComingBigView = null;
		}

		if (null != inComingSmallView) {
			inComingSmallView = null;
		}
		if (null != mNotificationManager) {
			mNotificationManager.cancel(NOTIFICATION_ID_INCOMING_CALL);
		}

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
	public void showCallingNotification(Context context, String name,
			Bitmap headImage, String time, String action) {
		USDKCommon globDfineParam = USDKCommon.getInstance();
		// A new small RemoteViews is built on every call, so unlike the incoming path no fields
		// carry over between updates; with a null context nothing is posted.
		if (null != context) {

			RemoteViews mRemoteViewsSmall = new RemoteViews(
					context.getPackageName(), globDfineParam
							.getResidWithLayout(context,
									"uxin_call_sdk_notify_call_small"));
			// 设置名称
			if (!TextUtils.isEmpty(name)) {
				mRemoteViewsSmall.setTextViewText(globDfineParam.getResid(context, "uxin_call_sdk_notify_small_tv_name", "id"), name);
			}
			// 设置头像
			if (null != headImage) {
				mRemoteViewsSmall.setImageViewBitmap(globDfineParam.getResid(
						context, "uxin_call_sdk_in_call_iv_head_default", "id"), headImage);
			}

			// 设置提示语，这里是通话中
			mRemoteViewsSmall.setTextViewText(globDfineParam.getResid(context, "uxin_call_sdk_notify_small_tv_tips", "id"),
					globDfineParam.getStringWithStringName(context,
							"uxin_call_sdk_incall_calling_tips"));
			// 设置通话时长
			mRemoteViewsSmall.setTextViewText(globDfineParam.getResid(context, "uxin_call_sdk_notify_small_tv_time", "id"), time);

			// 设置点击小图标进入的PendingIntent
			Intent intentTop = new Intent();
			intentTop.setClassName(context.getPackageName(), action);
			intentTop.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentTop.putExtra("FROM_NOTIFICATION", false);
			// This, the incoming path's pi3 and pi4 all use request code 10105 and target the same
			// class. PendingIntent matching ignores extras, so they resolve to one PendingIntent,
			// and FLAG_UPDATE_CURRENT rewrites its FROM_NOTIFICATION extra, here to false.
			PendingIntent pi3 = PendingIntent.getActivity(context, 10105,
					intentTop,
					PendingIntent.FLAG_UPDATE_CURRENT);
			mRemoteViewsSmall.setOnClickPendingIntent(globDfineParam.getResid(context, "uxin_call_sdk_small_top_container", "id"), pi3);
			// 创建通知内容的Intent
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(), action);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 and no extras keep this body-tap intent separate from the 10105
			// header-tap intent above.
			PendingIntent pi2 = PendingIntent.getActivity(context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// 创建NotificationCompat.Builder
			NotificationCompat.Builder nb = new NotificationCompat.Builder(
					context);

			nb.setTicker("有信电话")
					.setAutoCancel(true)
					.setSmallIcon(
							globDfineParam.getResidWithDrawable(context,
									"uxin_call_sdk_in_call_iv_head_default"))
					.setContentIntent(pi2);
			Notification mNotification = nb.build();
			// Plain assignment replaces every flag the builder set, including auto-cancel, so the
			// notification stays until it is cancelled by its ID.
			mNotification.flags = Notification.FLAG_NO_CLEAR;
			// Set after build, so this custom layout replaces the builder's default content view.
			mNotification.contentView = mRemoteViewsSmall;
			// Reusing NOTIFICATION_ID_CALLING lets repeated calls update the shown duration in
			// place instead of adding another notification.
			mNotificationManager.notify(NOTIFICATION_ID_CALLING, mNotification);

		}

	}

	/**
	 * 显示来电、去电的通知
	 * 
	 * @param context
	 *            上下文对象
	 * @param name
	 *            名称
	 * @param currentTips
	 *            当前提示语句
	 * @param headImage
	 *            用户头像
	 * @param action
	 *            要打开的页面的类名
	 */
	@SuppressLint("NewApi")
	public void showInComingCallNotification(Context context, String name,
			String currentTips, Bitmap headImage, String action) {
		if (context != null) {
			USDKCommon globDfineParam = USDKCommon.getInstance();
			// Inflated only when not cached. The name and image are set only when non-empty and
			// non-null, so a later call with an empty name keeps the name shown by an earlier
			// call.
			if (null == inComingSmallView) {
				inComingSmallView = new RemoteViews(context.getPackageName(),
						globDfineParam.getResidWithLayout(context,
								"uxin_call_sdk_notify_call_small"));
			}
			// 设置名称
			if (!TextUtils.isEmpty(name)) {
				inComingSmallView.setTextViewText(globDfineParam.getResid(context, "uxin_call_sdk_notify_small_tv_name", "id"), name);
			}
			// 设置头像
			if (null != headImage) {
				inComingSmallView.setImageViewBitmap(globDfineParam.getResid(
						context, "uxin_call_sdk_in_call_iv_head_default", "id"), headImage);
			}

			// 设置提示语，这里是来电
			if (TextUtils.isEmpty(currentTips)) {
				inComingSmallView.setTextViewText(
						globDfineParam.getResid(context, "uxin_call_sdk_notify_small_tv_tips", "id"),
						globDfineParam.getStringWithStringName(context,
								"uxin_call_sdk_incall_tips"));
			} else {
				inComingSmallView.setTextViewText(
						globDfineParam.getResid(context, "uxin_call_sdk_notify_small_tv_tips",
								"id"), currentTips);
			}
			// 设置当前时间
			Date date = new Date();

			CharSequence currentTime = "";
			// Example: at 13:05 the 12-hour pattern hh:mm gives 01:05 and the 24-hour pattern
			// kk:mm gives 13:05; the same string goes to both the small and the big view.
			if (!DateFormat.is24HourFormat(context)) {
				currentTime = DateFormat.format("hh:mm", date.getTime());
			} else {
				currentTime = DateFormat.format("kk:mm", date.getTime());
			}

			inComingSmallView.setTextViewText(
					globDfineParam.getResid(context, "uxin_call_sdk_notify_small_tv_time", "id"),
					currentTime);

			// 创建打开目标页面的Intent
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(), action);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// Uses the same request code 0 as the active-call body intent, so when action names
			// the same class, both resolve to one PendingIntent that is updated in place.
			PendingIntent pi2 = PendingIntent.getActivity(context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// 设置点击小图标进入的PendingIntent
			Intent intentTop = new Intent();
			intentTop.setClassName(context.getPackageName(), action);
			intentTop.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentTop.putExtra("FROM_NOTIFICATION", false);
			PendingIntent pi3 = PendingIntent.getActivity(context, 10105, intentTop,
					PendingIntent.FLAG_UPDATE_CURRENT);
			inComingSmallView.setOnClickPendingIntent(globDfineParam.getResid(context, "uxin_call_sdk_small_top_container", "id"), pi3);
			// 创建NotificationCompat.Builder
			NotificationCompat.Builder nb = new NotificationCompat.Builder(
					context);

			nb.setTicker("有信电话")
					.setAutoCancel(true)
					.setSmallIcon(
							globDfineParam.getResidWithDrawable(context,
									"uxin_call_sdk_in_call_iv_head_default"))
					.setContentIntent(pi2);
			Notification mNotification = nb.build();
			mNotification.flags = Notification.FLAG_NO_CLEAR;

			// 只有在Android4.1以上系统的时候才使用
			if (Build.VERSION.SDK_INT >= 16) {
				// Cached like the small view and filled on every call, even when currentTips is
				// set, though it is attached only for an empty tip.
				if (null == inComingBigView) {
					inComingBigView = new RemoteViews(context.getPackageName(),
							globDfineParam.getResidWithLayout(context,
									"uxin_call_sdk_notify_call_big"));
				}

				// 设置名称
				if (!TextUtils.isEmpty(name)) {
					inComingBigView.setTextViewText(globDfineParam.getResid(context, "uxin_call_sdk_notify_big_tv_name", "id"), name);
				}
				// 设置头像
				if (null != headImage) {
					inComingBigView.setImageViewBitmap(globDfineParam.getResid(
							context,
							"uxin_call_sdk_notify_big_iv_head", "id"),
							headImage);
				}

				// 设置当前时间
				inComingBigView.setTextViewText(
						globDfineParam.getResid(context, "uxin_call_sdk_notify_big_tv_time", "id"),
						currentTime);

				// 创建点击大图进入的PendingIntent
				Intent intentTopBig = new Intent();
				intentTopBig.setClassName(context.getPackageName(), action);
				intentTopBig.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentTopBig.putExtra("FROM_NOTIFICATION", false);
				// Same request code, target and extra as pi3, so it resolves to the same
				// PendingIntent as the small view's header tap.
				PendingIntent pi4 = PendingIntent.getActivity(context, 10105,
						intentTopBig, PendingIntent.FLAG_UPDATE_CURRENT);
				inComingBigView
						.setOnClickPendingIntent(globDfineParam.getResid(context, "uxin_call_sdk_big_top_container", "id"), pi4);

				// 创建点击接听按钮的PendingIntent
				Intent intentAnswer = new Intent();
				intentAnswer.setClassName(context.getPackageName(), action);
				intentAnswer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intentAnswer.putExtra("FROM_NOTIFICATION", true);
				// The separate request code 10106 keeps this intent, whose FROM_NOTIFICATION is
				// true, from merging with the 10105 intents, whose extra is false.
				PendingIntent pi5 = PendingIntent.getActivity(context, 10106,
						intentAnswer, PendingIntent.FLAG_UPDATE_CURRENT);
				inComingBigView
						.setOnClickPendingIntent(
								globDfineParam.getResid(context,
										"uxin_call_sdk_notify_big_layout_answer", "id"), pi5);

				// 创建点击挂断按钮的PendingIntent
				Intent hangUpAnswer = new Intent();
				hangUpAnswer.setClass(context, USDKCommonNotificationReceiver.class);
				hangUpAnswer.setAction(USDKCommonNotificationReceiver.HANGUP_CALL);
				// Hang-up is sent as a broadcast with action HANGUP_CALL instead of opening the
				// activity.
				PendingIntent pi6 = PendingIntent.getBroadcast(context, 10107,
						hangUpAnswer, PendingIntent.FLAG_UPDATE_CURRENT);
				inComingBigView
						.setOnClickPendingIntent(
								globDfineParam.getResid(context,
										"uxin_call_sdk_notify_big_layout_hangup", "id"), pi6);
				// Only an incoming call (no tip) gets the expanded view with its answer button.
				if (TextUtils.isEmpty(currentTips)) {
					mNotification.bigContentView = inComingBigView;
				}

			}

			// Assigned on every call, so the small view is shown whether or not the expanded view
			// was attached.
			mNotification.contentView = inComingSmallView;

			// Incoming and outgoing calls share NOTIFICATION_ID_INCOMING_CALL, so posting one
			// replaces the other.
			mNotificationManager.notify(NOTIFICATION_ID_INCOMING_CALL,
					mNotification);
		}
	}

	/**
	 * 显示去电提示
	 * 
	 * @param context
	 *            上下文对象
	 * @param name
	 *            名称
	 * @param headImage
	 *            用户的头像
	 * @param action
	 *            要打开的页面的类名
	 */
	public void showOutCallNotification(Context context,String name, Bitmap headImage, String action) {
		if (null != context) {
			// The fixed non-empty tip takes the else branch for the tip text and keeps the
			// expanded answer view from being attached.
			showInComingCallNotification(context, name, "正在通过有信进行免费通话", headImage, action);
		}

	}

}
