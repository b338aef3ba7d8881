/*
 * Drives the incoming-call screen from ringing through answered to ended. onCreate resets speaker
 * and mute, builds an InCallView whose buttons forward answer, hang-up, mute and speaker to
 * USDKCallMaster, shows the caller number from the launch bundle and registers this screen as the
 * refresh target. Engine events arrive through handleCallBussiness and are replayed on the main
 * thread, where they start or stop the per-second timer and schedule a delayed finish. While
 * paused, the screen is mirrored by an incoming or calling notification, which onResume and
 * onDestroy remove.
 */
package com.yx.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;

import com.yx.notification.USDKNotificationManagerCommonUtil;
import com.yx.receiver.USDKInComingCallReceiver;
import com.yx.sdkcount.ISDKCountMetaData;
import com.yx.sdkcount.SDKCountUtil;
import com.yx.ugo.USDKCallMaster;
import com.yx.utils.USDKCommon;
import com.yx.widget.InCallUICallBack;
import com.yx.widget.InCallView;

/**
 * 来电界面
 */
public class USDKInCallActivity extends Activity implements USDKIUIRefresh {

	private static int TAG_NORMAL = 1;

	private InCallView view = null;
	private Handler mHandler;
	private BroadcastReceiver phoneStateReceiver = null;
	private String inCallPhone;
	/**
	 * Becomes true only when the engine reports EVENT_ANSWERED. It decides hang-up versus reject,
	 * the end-call codes and which notification onPause shows.
	 */
	private boolean isAnswer = false;
	/**
	 * Seconds since the answer; for example, 75 is shown as 01:15. It is never reset, so a
	 * repeated EVENT_ANSWERED keeps counting.
	 */
	private int callSeconds = 0;

	/** 通话计时，每秒刷新 */
	private Runnable timeTask = new Runnable() {
		@Override
		public void run() {
			callSeconds++;
			view.setInCallTime(DateUtils.formatElapsedTime(callSeconds));
			// Re-posts itself, so ticking continues until removeCallbacks(timeTask) is called.
			mHandler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This handler runs on the main looper, so timer ticks, replayed engine events and the
		// delayed finish all run on the UI thread.
		mHandler = new Handler(getMainLooper());
		USDKCallMaster.getInstance().setSpearker(false);
		USDKCallMaster.getInstance().setMute(false);

		view = new InCallView(this);
		setContentView(view.getContentView());
		// 接听前隐藏静音和免提
		view.initLayout(TAG_NORMAL, TAG_NORMAL);
		view.setCallBack(new InCallUICallBack() {

			@Override
			public void answer() {
				answerCall();
			}

			@Override
			public void hangup() {
				SDKCountUtil.insert(USDKInCallActivity.this, ISDKCountMetaData.RING.HANGUP, null);
				// Until the answer event has arrived, hanging up is sent as a reject.
				USDKCallMaster.getInstance().handleUiEvent(isAnswer ? USDKCallMaster.ACTIVITY_ACTION_HANGUP
						: USDKCallMaster.ACTIVITY_ACTION_REJECT);
				// The one-second delay leaves the end state visible; engine end events may
				// schedule a finish as well.
				finishActivityDelay(1000);
			}

			@Override
			public void mute(boolean mute) {
				SDKCountUtil.insert(USDKInCallActivity.this, ISDKCountMetaData.ANSWER.MUTE, null);
				USDKCallMaster.getInstance().setMute(mute);
			}

			@Override
			public void speaker(boolean speaker) {
				SDKCountUtil.insert(USDKInCallActivity.this, ISDKCountMetaData.ANSWER.SPEAKER, null);
				USDKCallMaster.getInstance().setSpearker(speaker);
			}

			@Override
			public void hide() {
			}
		});

		// Without this bundle the caller number stays null.
		Bundle bundle = getIntent().getBundleExtra("USDK_IN_CALL_BUNDLE_KEY");
		if (bundle != null) {
			inCallPhone = bundle.getString("USDK_IN_CALL_PHONE_NO_KEY");
		}
		// From here on, engine events for this call are delivered to handleCallBussiness.
		USDKCallMaster.getInstance().setUIRefresh(this);

		view.setUserName(inCallPhone);
		view.setUserAddress(view.getUserDefaultLocation());
		view.setNetErrorLayoutGone();
		view.setWifiVisibility(View.GONE);
		view.setCallMessage(USDKCommon.getInstance().getStringWithStringName(this, "uxin_call_sdk_incall_coming"));
		view.setHeadHintMessage(USDKCommon.getInstance().getStringWithStringName(this, "uxin_call_sdk_incall_tips"));
		SDKCountUtil.insert(this, ISDKCountMetaData.RING.SHOW, null);

		// 监听系统电话状态
		IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		phoneStateReceiver = new USDKInComingCallReceiver();
		// A system call ringing or going off-hook hangs up this call. The receiver is unregistered
		// in onDestroy.
		registerReceiver(phoneStateReceiver, filter);

		// The launch intent may already ask for the call to be answered.
		handleAnswerIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest launch.
		setIntent(intent);
		handleAnswerIntent(intent);
	}

	/**
	 * isAnswered：已在悬浮条或通知里接听；FROM_NOTIFICATION：点了通知上的接听按钮
	 */
	private void handleAnswerIntent(Intent intent) {
		if (intent.getBooleanExtra("isAnswered", false)) {
			// This only redraws the answered layout and sends nothing to the engine.
			showAnswerLayout();
		} else if (intent.getBooleanExtra("FROM_NOTIFICATION", false) && !isAnswer) {
			// The !isAnswer check stops a repeated notification tap from answering an established
			// call again.
			answerCall();
		}
	}

	/**
	 * Sends the answer action and switches the layout at once; the timer only starts when
	 * EVENT_ANSWERED comes back.
	 */
	final void answerCall() {
		SDKCountUtil.insert(this, ISDKCountMetaData.RING.ANSWER, null);
		USDKCallMaster.getInstance().handleUiEvent(USDKCallMaster.ACTIVITY_ACTION_ANSWER);
		showAnswerLayout();
	}

	private void showAnswerLayout() {
		view.changeAnswerLayout();
		view.setHangupTextViewInfo();
		view.setAnswerState();
	}

	public void finishActivityDelay(int millis) {
		// Stopping the timer first freezes the displayed duration at its final value.
		mHandler.removeCallbacks(timeTask);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, millis);
	}

	@Override
	public void handleCallBussiness(final int event, Object obj) {
		// Replaying through mHandler makes the switch run on the main thread whatever thread the
		// engine calls from.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				switch (event) {
				case USDKCallMaster.EVENT_ANSWERED:
					isAnswer = true;
					// Removing before posting leaves a single tick chain, so the clock never
					// counts twice per second.
					mHandler.removeCallbacks(timeTask);
					mHandler.post(timeTask);
					break;
				case USDKCallMaster.EVENT_HANGUP:
					// This event only stops the timer. Finishing comes from the specific end
					// events or from the hang-up button.
					mHandler.removeCallbacks(timeTask);
					break;
				case USDKCallMaster.EVENT_PEER_HANGUP:
					// End codes passed to getEndCallTip: 0 or 1 when the peer hangs up before or
					// after the answer, 2 or 3 for our own hang-up, 2 for a reject, 4 for other.
					endCall(isAnswer ? 1 : 0);
					break;
				case USDKCallMaster.EVENT_HANGUP_MYSELF:
					endCall(isAnswer ? 3 : 2);
					break;
				case USDKCallMaster.EVENT_HANGUP_REJECT:
					endCall(2);
					break;
				case USDKCallMaster.EVENT_HANGUP_OTHER:
					endCall(4);
					break;
				case USDKCallMaster.EVENT_HEADSET_PLUG_OUT:
					// When the headset is unplugged, both the speaker icon and the speaker output
					// are reset to off.
					view.setSpeakerImagePlugIn(TAG_NORMAL);
					USDKCallMaster.getInstance().setSpearker(false);
					break;
				default:
					break;
				}
			}
		});
	}

	private void endCall(int finishCode) {
		view.setCallMessage(view.getEndCallTip(finishCode));
		finishActivityDelay(1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The notification kind follows the call state. The calling notification carries the
		// elapsed time shown at the moment of pausing.
		if (!isAnswer) {
			USDKNotificationManagerCommonUtil.getInstance().showInComingCallNotification(this,
					view.getUserName(), null, null, getClass().getName());
		} else {
			USDKNotificationManagerCommonUtil.getInstance().showCallingNotification(this,
					view.getUserName(), null, view.getInCallTime(), getClass().getName());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both notifications are cleared because the screen itself is visible again.
		USDKNotificationManagerCommonUtil.getInstance().clearCallingNotification();
		USDKNotificationManagerCommonUtil.getInstance().clearInComingCallNotification();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(timeTask);
		USDKNotificationManagerCommonUtil.getInstance().clearCallingNotification();
		USDKNotificationManagerCommonUtil.getInstance().clearInComingCallNotification();
		// The receiver is unregistered only if it was created, so teardown after a failed onCreate
		// still works.
		if (phoneStateReceiver != null) {
			unregisterReceiver(phoneStateReceiver);
		}
	}

	/** 屏蔽返回键和菜单键，只能挂断离开 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
