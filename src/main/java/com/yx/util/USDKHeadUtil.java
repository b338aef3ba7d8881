/*
 * Shows an incoming-call heads-up overlay at the top of the screen and launches the in-call
 * activity from it. showHeadUp reads the pushed call message and the app context from
 * USDKGlobalDfineParam, fills a HeadUpView with a round avatar, a name and a number or location,
 * and adds it through the WindowManager. The view's show, hang-up and answer callbacks first
 * remove the overlay, then pass UI events to USDKCallMaster and/or start the activity. One lazily
 * created instance holds the window manager and the current view between showHeadUp and
 * removeContentView.
 */
package com.yx.util;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import java.io.IOException;
import java.io.InputStream;

import com.yx.common.USDKGlobalDfineParam;
import com.yx.contact.manage.USDKContactManage;
import com.yx.contact.model.ContactData;
import com.yx.headup.view.HeadUpView;
import com.yx.headup.view.InHeadUpCallBack;
import com.yx.model.common.USDKPushMessageBean;
import com.yx.ugo.USDKCallMaster;
import com.yx.utils.CalculateUtil;
import com.yx.utils.ContactHeaderUtils;
import com.yx.utils.USDKCommon;

public class USDKHeadUtil {
	// Notification id
	private static final int NOTIFICATION_ID_INCOMING_CALL = 12289;
	private static final int NOTIFICATION_ID_CALLING = 12290;

	/**
	 * Created lazily without locking, so concurrent first calls could build two instances.
	 */
	private static USDKHeadUtil instance = null;

	private static NotificationManager mNotificationManager = null;

	/**
	 * Set by showHeadUp and cleared by removeContentView; only the most recently added view is
	 * tracked.
	 */
	private WindowManager windowManager = null;
	private View contentView = null;

	private USDKHeadUtil() {
		if (mNotificationManager == null) {
			mNotificationManager = (NotificationManager) USDKGlobalDfineParam.getInstance().getContext()
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
	}

	public static USDKHeadUtil getInstance() {
		if (instance == null) {
			instance = new USDKHeadUtil();
		}
		return instance;
	}

	/**
	 * Returns the trimmed contact name for the number, or "" when no contact or no name is found.
	 */
	private String getName(Context context, String phone) {
		ContactData contact = USDKContactManage.queryContactByPhone(context, phone);
		String name = "";
		if (contact != null && !TextUtils.isEmpty(contact.getName())) {
			name = contact.getName();
		}
		name = TextUtils.isEmpty(name) ? name : name.trim();
		return name;
	}

	/**
	 * 获取当前应用的WindowManager对象。
	 * 
	 * @return WindowManager对象。
	 */
	private static WindowManager getWindowManager() {
		return (WindowManager) USDKGlobalDfineParam.getInstance().getContext()
				.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Builds an explicit intent for the named activity in the caller's own package and carries
	 * isAnswered as an extra.
	 */
	public void StartInCallActivity(Context context, String activityName, boolean isAnswered) {

		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), activityName);
		intent.putExtra("isAnswered", isAnswered);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT makes a pending intent already held under this request code take the
		// new extras before it is sent at once.
		PendingIntent pending = PendingIntent.getActivity(context,
				10100/**
				 * FIXME:写死的requestCode
				 */
				, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		try {
			pending.send();
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
			Log.e("跳转异常", e.toString());
		}
	}

	/**
	 * The raw resource stream is closed in finally even if decoding throws; the decoded bitmap is
	 * then redrawn by ContactHeaderUtils at width x height with a white argument.
	 */
	public Bitmap createCircleBitmap(Context context, int resId, int width, int height) {
		Resources resources = context.getResources();
		InputStream is = resources.openRawResource(resId);
		Bitmap bit;
		try {
			bit = BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Bitmap bitMap = ContactHeaderUtils.createContactHeaderDrawable(resources, width, height, new BitmapDrawable(
				resources, bit), null, Color.WHITE);
		return bitMap;
	}

	/**
	 * Clears both fields after removal, so a second call, for example from two callbacks in a row,
	 * does nothing.
	 */
	public void removeContentView() {
		if (windowManager != null && contentView != null) {
			windowManager.removeViewImmediate(contentView);
			contentView = null;
			windowManager = null;
		}
	}

	@SuppressLint("NewApi")
	public void showHeadUp(final String activityName) {
		USDKCommon mUSDKCommon = USDKCommon.getInstance();
		final USDKPushMessageBean message = USDKGlobalDfineParam.getInstance().getPushMessageBean();
		final Context context = USDKGlobalDfineParam.getInstance().getContext();
		WindowManager.LayoutParams wmLayoutParams = new WindowManager.LayoutParams();
		windowManager = getWindowManager();
		HeadUpView view = new HeadUpView(context);
		view.setHeadImage(createCircleBitmap(context,
				mUSDKCommon.getResidWithDrawable(context, "mz_status_ic_contact_picture_call"), 39, 39));
		// With a contact name the view shows name and number; without one it shows the number as
		// the name and the location, or "未知" when the location is empty, as the second line.
		String name = getName(context, message.callerphone);
		if (!TextUtils.isEmpty(name)) {
			view.setName(name);
			view.setPhone(message.callerphone);
		} else {
			view.setName(message.callerphone);
			view.setPhone(!TextUtils.isEmpty(message.location) ? message.location : "未知");
		}
		view.setCallBack(new InHeadUpCallBack() {

			@Override
			public void show() {
				// Every callback removes the overlay first so it never stays on screen over the
				// activity or after the call ends.
				removeContentView();
				StartInCallActivity(context, activityName, false);
			}

			@Override
			public void hangup() {
				removeContentView();
				// 挂断事件
				USDKCallMaster.getInstance().handleUiEvent(2);
			}

			@Override
			public void answer() {
				removeContentView();
				// 接听事件
				USDKCallMaster.getInstance().handleUiEvent(3);
				StartInCallActivity(context, activityName, true);
			}
		});
		contentView = view.getContentView();

		wmLayoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;

		wmLayoutParams.flags = LayoutParams.FLAG_FULLSCREEN;
		// Not focusable and not touch-modal, so touches outside the banner reach the windows below
		// it.
		wmLayoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wmLayoutParams.gravity = Gravity.TOP;
		wmLayoutParams.width = LayoutParams.MATCH_PARENT;
		// A full-width banner 79 dp tall, pinned to the top edge at offset 0,0.
		wmLayoutParams.height = CalculateUtil.dip2px(context, 79);
		wmLayoutParams.x = 0;
		wmLayoutParams.y = 0;
		wmLayoutParams.windowAnimations = android.R.style.Animation;
		windowManager.addView(contentView, wmLayoutParams);
	}
}
