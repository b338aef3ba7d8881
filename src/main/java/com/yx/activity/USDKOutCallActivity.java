/*
 * Shows the screen for an outgoing call and turns call events into screen changes. onCreate builds
 * the InCallView, turns speaker and mute off, reads the dialled number from the intent bundle,
 * registers this activity with USDKCallMaster as its USDKIUIRefresh target, and registers a
 * phone-state receiver. Events come in through handleCallBussiness, which posts them to
 * BusinessHandler on the main looper. The handler sets the status text, starts the one-second
 * timer when the call connects, and schedules finish after 1000 ms for ending codes. The static
 * isAnswer and callTime fields are shared with onPause notifications and the QoS report.
 */
package com.yx.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import com.yx.common.USDKGlobalDfineParam;
import com.yx.notification.USDKNotificationManagerCommonUtil;
import com.yx.receiver.USDKInComingCallReceiver;
import com.yx.sdkcount.SDKCountUtil;
import com.yx.ugo.USDKCallMaster;
import com.yx.ugo.USDKCallQoSReport;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKSSIDUtil;
import com.yx.widget.InCallUICallBack;
import com.yx.widget.InCallView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class USDKOutCallActivity extends Activity implements USDKIUIRefresh{

	private static final String TAG = "TAG_UGoManager";
	
	// 业务消息Handler（主线程）
	private BusinessHandler 		mBusinessHandler;

	Context mContext = null;
	private InCallView view = null;
	private String outCallPhone;
	private int outCallType;
	private int outReCallMode;
	private String outCallUid;
	private String callerPhone;//主叫
	private String callerUid;//主叫uid
	private String calledPhone;//被叫
	private String calledUid;//被叫uid
	private BroadcastReceiver phoneStateReceiver = null;
	//秒表计时器
	private Timer timer;
	/**
	 * Set true only by code 8193 and reset in onDestroy; onPause uses it to choose between the
	 * outgoing-call notification and the in-call notification.
	 */
	static boolean isAnswer = false;
	/**
	 * Last formatted elapsed time, written by timeCount. onCreate resets it because a static
	 * outlives the previous call's instance; the handler copies it into the QoS report on the
	 * hangup codes.
	 */
	static String callTime = "";

	/**
	 * Elapsed-time counters used only inside timeCount's runnable, which runs on the main looper.
	 */
	int second = 0;
	int minute = 0;
	int hour = 0;
	
	private static int TAG_NORMAL = 1;
	
	/**
	 * 
	 * 功能描述: 主动挂断
	 */
	final void doHandup(int callId) {
		// Passes the call id to the call master, then closes the screen after one second; the
		// hangup button always passes 1.
		USDKCallMaster.getInstance().handleUiEvent(callId);

		finishActivityDelay(1000);
	}


	/**
	 * 切换到听筒模式
	 */
	final void handsetPlugIn() {
		view.setSpeakerImagePlugIn(TAG_NORMAL);
		USDKCallMaster.getInstance().setSpearker(false);
	}
	
	final void refreshCallTime(String callTime){
		view.setInCallTime(callTime);
	}
	
	/**
	 * 
	 * 功能描述: 定时关闭窗口
	 * 
	 * @param millis
	 *            毫秒
	 */
	public void finishActivityDelay(int millis) {

		// 停止计时器
		stopCallTimer();


		// 延迟关闭
		mBusinessHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Runs on the main looper after the delay, so the last status message stays on
				// screen for that long before the activity closes.
				USDKOutCallActivity.this.finish();
			}
		}, millis);

	}

	/**
	 * 
	 * 功能描述: 控制业务线程做事
	 */
	@Override
	public void handleCallBussiness(int what, Object obj) {

		// Events that arrive while no handler exists are dropped. setUIRefresh is called in
		// onCreate before the handler is created.
		if (mBusinessHandler != null) {
			Message msg = mBusinessHandler.obtainMessage();
			msg.what = what;
			msg.obj = obj;
			// Routing through the main-looper handler means view updates run on the UI thread
			// whatever thread calls in.
			mBusinessHandler.sendMessage(msg);
		}

	}

	/**
	 * 
	 * 功能描述: 初始化界面
	 */
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Clears the time left over from an earlier call, since the field is static.
		callTime = "";
		
		mContext = this;
        
		// 关闭免提
		USDKCallMaster.getInstance().setSpearker(false);
		// 关闭静音
		USDKCallMaster.getInstance().setMute(false);

		// 初始化控件
		view = new InCallView(mContext);
		setContentView(view.getContentView());
		view.setCallBack(new InCallUICallBack() {

			@Override
			public void hide() {
			}

			@Override
			public void hangup() {
				// The UI hangup always uses call id 1.
				doHandup(1);
			}

			@Override
			public void speaker(boolean speaker) {
				// 统计免提单击
				SDKCountUtil.insert(mContext, "sdkanswer_speaker", null);
				USDKCallMaster.getInstance().setSpearker(speaker);
			}

			@Override
			public void mute(boolean mute) {
				// 统计静音单击
				SDKCountUtil.insert(mContext, "sdkanswer_mute", null);
				// 设置静音模式
				USDKCallMaster.getInstance().setMute(mute);
			}

			@Override
			public void answer() {

			}
		});

		// 设置等待接听式样
		view.setRingMode();

		view.setHangupTextViewInfo();
		
		// With no bundle, outCallType stays 0 and outCallPhone stays null, and that null is what
		// is passed to setUserName below.
		Bundle bundle = getIntent().getBundleExtra("USDK_OUT_CALL_BUNDLE_KEY");
		if (bundle != null) {
			outCallType = bundle.getInt("USDK_OUT_CALL_TYPE_KEY", 0);
			outCallPhone = bundle.getString("USDK_OUT_CALL_PHONE_NO_KEY");
		}
		
		// 设置SDK业务回调
		USDKCallMaster.getInstance().setUIRefresh(this);
		
		outCallUid = "";
		
		callerPhone = USDKSSIDUtil.getCallerPhone(mContext);
		callerUid = USDKSSIDUtil.getUid(mContext);
		calledPhone = outCallPhone;
		calledUid = "";
		
		// 创建运行在主线程的业务Handler
		mBusinessHandler = new BusinessHandler(mContext.getMainLooper(), this);
		// 设置被显名称
		view.setUserName(outCallPhone);

		// 获取默认属地
		view.getUserDefaultLocation();
		//隐藏无网络提示头
        view.setNetErrorLayoutGone();
		
        view.setWifiVisibility(View.GONE);
		view.setUserAddress("");// 空字符串
		
		// 设置被叫话框提示消息
		setCallMessage("正在接通...");
		
		view.setHeadHintMessage("正在通过示例电话进行免费通话");


		// 监听电话状态
		IntentFilter filter = new IntentFilter();
		// TelephonyManager's phone-state broadcast goes to USDKInComingCallReceiver while this
		// screen exists.
		filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);//"android.intent.action.PHONE_STATE"
		phoneStateReceiver = new USDKInComingCallReceiver();
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(phoneStateReceiver, filter);
	}

	/**
	 * 
	 * 功能描述: 销毁方法
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();
		// 停止计时器
		stopCallTimer();
		// Resets shared call state so the next call starts unanswered.
		isAnswer = false;
		
		USDKGlobalDfineParam.callType = null;
		
		// 清空通知
		USDKNotificationManagerCommonUtil.getInstance().clearCallingNotification();
		
		USDKNotificationManagerCommonUtil.getInstance().clearInComingCallNotification();
		
		if (phoneStateReceiver != null) {
			unregisterReceiver(phoneStateReceiver);
		}
	
	};

	/**
	 * 
	 * 功能描述: 屏蔽获取按键方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and Back are consumed by returning true, so Back cannot close the call screen; all
		// other keys get the default handling.
		switch (keyCode) {
		// 当菜单键或返回键被触发，屏蔽
		case KeyEvent.KEYCODE_MENU:// 菜单
		case KeyEvent.KEYCODE_BACK:// 返回
			// 不做事
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * 
	 * 功能描述: 复用窗口时重建Handler
	 */
	@Override
	protected void onNewIntent(Intent intent) {

		// Only the handler is rebuilt here; the intent extras are not read again, so the name on
		// screen stays as before. Messages already queued on the old handler still reach the
		// activity through its own weak reference.
		super.onNewIntent(intent);

		// 创建运行在主线程的业务Handler
		mBusinessHandler = new BusinessHandler(mContext.getMainLooper(), this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		// Before the call is answered the notification points back to this outgoing screen; after
		// answering it also carries the current call time.
		if(!isAnswer){
			// 显示通知展示被叫窗口
			USDKNotificationManagerCommonUtil.getInstance().showOutCallNotification(mContext, view
					.getUserName(), null, getClass().getName());
		}else{
			// 显示通知在电话接通状态
			USDKNotificationManagerCommonUtil.getInstance().showCallingNotification(mContext,view
					.getUserName(),null,view.getInCallTime(),getClass().getName());
		}
		

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();

		//清除通知
		USDKNotificationManagerCommonUtil.getInstance().clearCallingNotification();
		// Notifications shown in onPause are removed once the screen is back in front.
		USDKNotificationManagerCommonUtil.getInstance().clearInComingCallNotification();
	}

	/**
	 * 
	 * 功能描述: 设置试图被叫提示
	 */
	public void setCallMessage(String message) {

		view.setCallMessage(message);

	}
	
	/**
	 * 启动计时器更新视图
	 */
	public void startCalltimer() {
		
		// An existing timer is reused. The task runs at once and then every 1000 ms on the Timer's
		// own thread, and it only posts work to the handler.
		if (timer == null) {
			timer = new Timer();
		}
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timeCount();
			}
		}, 0, 1000);
	}

	/**
	 * 停止计时器更新视图
	 */
	public void stopCallTimer() {
		USDKCustomLog.d(TAG, "关闭通话时间计数");
		if (timer != null) {
			// A cancelled Timer cannot schedule again, so it is set to null and startCalltimer
			// makes a new one.
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 秒递增方法
	 */
	public void timeCount() {

		// The counters change only on the main thread, not on the Timer thread.
		mBusinessHandler.post(new Runnable() {
			@Override
			public void run() {
				StringBuffer text = new StringBuffer();
				// Worked example: the first tick, with delay 0, shows "00:01". When second goes
				// from 59 to 60 it becomes minute 1 and second 0, shown as "01:00". After 3600
				// ticks the text is "01:00:00", because the hour part appears only when it is
				// nonzero.
				second++;
				if (second >= 60) {
					minute++;
					second = 0;
				}
				if (minute >= 60) {
					hour++;
					minute = 0;
				}
				if (hour != 0) {
					if (hour < 10) {
						text.append(0);
					}
					text.append(hour);
					text.append(":");
				}

				if (minute < 10) {
					text.append(0);
				}
				text.append(minute);
				text.append(":");

				if (second < 10) {
					text.append(0);
				}
				text.append(second);
				
				callTime = text.toString();
				
				refreshCallTime(text.toString());
			}
		});

	}

	/**
	 * A static class holding only a WeakReference, so messages still in the queue do not keep a
	 * closed activity in memory.
	 */
	static class BusinessHandler extends Handler {
		private final WeakReference<USDKOutCallActivity> mActivity;

		public BusinessHandler(Looper looper, USDKOutCallActivity activity) {
			super(looper);
			mActivity = new WeakReference(activity);
		}

		/**
		 * Without a looper argument, it binds to the looper of the thread that constructs it; this
		 * activity uses the main-looper constructor.
		 */
		public BusinessHandler(USDKOutCallActivity activity) {
			mActivity = new WeakReference(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			USDKOutCallActivity activity = mActivity.get();

			// Once the activity has been garbage-collected, messages are ignored.
			if (null != activity) {
				switch (msg.what) {
				case 4098: {// 正常挂断
					
					// The hangup codes store the elapsed time in the QoS report. Codes such as
					// 4103 and 8199 close the screen without storing it.
					USDKCallQoSReport.getInstance().mUgocallinfo.setCall_time(callTime);
					
					activity.setCallMessage("正常挂断");
					
					activity.finishActivityDelay(1000);
					
					break;
				}
				case 4101: {// 未知挂断
					
					USDKCallQoSReport.getInstance().mUgocallinfo.setCall_time(callTime);
					
					activity.setCallMessage("未知挂断");
					
					activity.finishActivityDelay(1000);
					break;
				}
				case 4102: {// 自己挂断
					
					USDKCallQoSReport.getInstance().mUgocallinfo.setCall_time(callTime);
					
					activity.setCallMessage("自己挂断");
					
					activity.finishActivityDelay(1000);
					break;
				}
				case 4103: {// 拒绝接听
					
					activity.setCallMessage("拒绝接听");
					
					activity.finishActivityDelay(1000);
					break;
				}
				case 4105: {
					USDKCustomLog.d(TAG,"耳机插入");
					break;
				}
				case 4112: {
					
					USDKCustomLog.d(TAG,"耳机拔出");
					
					// Resets the speaker icon and routes audio to the earpiece only while the
					// screen is not already closing.
					if (!activity.isFinishing()) {
						activity.handsetPlugIn();
					}
					break;
				}
				case 4114:
					activity.stopCallTimer();
					break;
				case 8193: {// 通话接通
					
					activity.startCalltimer();
					
					// The flag is set after the timer starts, so the next onPause shows the
					// in-call notification with the running time.
					isAnswer = true;
					
					break;
				}
				case 8194:
				case 8195:
				case 8196:
				case 8197:
				case 8198:
				case 8208:
				case 8211:
				case 8212:
				case 8215:
				case 8217:
				case 8225:
				case 8230:
				case 8232:
				case 8233:
				// All of these codes share one result: record the time, show a generic hangup
				// message, and close after one second.
				case 8240: {// 各类挂断/失败
					
					USDKCallQoSReport.getInstance().mUgocallinfo.setCall_time(callTime);
					
					activity.setCallMessage("电话挂断");
					
					activity.finishActivityDelay(1000);
					break;
				}
				case 8199: {//对方正忙
					
					activity.setCallMessage("对方正忙");
					
					activity.finishActivityDelay(1000);
					break;	
				}
				case 8200:
				case 8201: {// 对方拒绝
					
					activity.setCallMessage("对方拒绝");
					
					activity.finishActivityDelay(1000);
					break;
				}
				case 8209: {// 被叫号码错误
					
					activity.setCallMessage("被叫号码错误");
					
					activity.finishActivityDelay(1000);
					break;
				}
				case 8210: {// 被叫号码冻结
					
					activity.setCallMessage("被叫号码冻结");
					
					activity.finishActivityDelay(1000);
					break;
				}
				case 8213: {// 主叫取消
					
					activity.setCallMessage("主叫取消");
					
					activity.finishActivityDelay(1000);
					break;
				}
				case 8214: {// 不能拨打自己绑定的号码
					
					activity.setCallMessage("不能拨打自己绑定的号码");
					
					activity.finishActivityDelay(1000);
					break;
				}
				case 8216: {// 网络类型不支持
					
					// The message is shown but no finish is scheduled, so the screen stays open.
					activity.setCallMessage("网络类型不支持");
					
					break;
				}
				case 8224: {// 对方无人接听
					
					activity.setCallMessage("对方无人接听");
					
					activity.finishActivityDelay(1000);
					break;
				}
				case 8226:
				case 8227:
				case 8228:
				case 16384:
				// These codes are listed so they skip the default branch, which would otherwise
				// close the screen.
				case 16385: {// 不做事
					
					break;
				}
				case 8229: {// 对方正在响铃
					
					activity.setCallMessage("对方正在响铃");
					
					break;
				}
				case 8231: {
					
					activity.setCallMessage("正在接通...");
					
					break;
				}
				// Any code not listed is treated as a hangup and closes the screen after one
				// second.
				default: {
					
					activity.setCallMessage("电话挂断");
					
					activity.finishActivityDelay(1000);
					break;
				}
				}
			}
		};
	}

}
