/*
 * Connects a native softphone engine (UGoManager) to the app's call screens as a single shared
 * instance. UGo_device_init loads and configures the engine and registers the holder's instance as
 * its callback target, so it must run before any call. Engine events come in through eventCallback
 * and go to switchEvent, which turns each event/reason pair into an EVENT_* code for the
 * registered USDKIUIRefresh, fills the shared USDKCallQoSReport, and controls ringing and tones.
 * UI actions go the other way through handleUiEvent, and the engine calls run on short-lived
 * USDKThread workers. Outgoing engine packets are unpacked in sendCallback and passed to the TCP
 * manager.
 */
package com.yx.ugo;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.gl.softphone.UGoAPIParam;
import com.gl.softphone.UGoManager;
import com.yx.activity.USDKIUIRefresh;
import com.yx.api.USDKApi;
import com.yx.common.USDKGlobalDfineParam;
import com.yx.common.USDKThread;
import com.yx.common.database.USDKFileWRHelper;
import com.yx.common.net.USDKHttpUtil;
import com.yx.common.net.exception.UxinBgForbiddenException;
import com.yx.common.net.exception.UxinIOException;
import com.yx.common.net.httpmethod.IUxinHandleInputStream;
import com.yx.model.common.USDKCallDataPack;
import com.yx.network.http.USDKCsAddressUtil;
import com.yx.network.tcp.USDKTcpManager;
import com.yx.network.tcp.USDKYxMessage;
import com.yx.sdkcount.SDKCountUtil;
import com.yx.service.USDKConnectionService;
import com.yx.util.USDKHeadUtil;
import com.yx.utils.USDKCustomLog;
import com.yx.utils.USDKNetUtil;
import com.yx.utils.USDKUtil;
import com.yx.utils.UXDateUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.voiceengine.AudioBluetooth;
import org.webrtc.voiceengine.AudioDeviceManager;
import org.webrtc.voiceengine.AudioPlayer;

public class USDKCallMaster implements UGoManager.IUGoCallbacks {

	/**
	 * Assigned true only at the very end of UGo_device_init, so getIsLoaded reports whether that
	 * whole init sequence has finished at least once.
	 */
	private static volatile Boolean isLoadLibSuccess = false;

	public static final String TAG = "TAG_UGoManager";
	/**
	 * EVENT_* values are the codes that distributeUiEvent passes to
	 * USDKIUIRefresh.handleCallBussiness; the 0x20xx group comes from outgoing-call reasons in
	 * switchEvent event 0.
	 */
	public final static int EVENT_CALL_SUCCESS = 0x0000;
	public final static int EVENT_CALL_OUT_START_COUNT = 0x2001;
	public final static int EVENT_CALL_HANDLE_ERROR = 0x2002;
	public final static int EVENT_CALL_HANDLE_RTTP_TIMEOUT = 0x2003;
	public final static int EVENT_CALL_UPDATE_MEDIA_FAIL = 0x2004;
	public final static int EVENT_CALL_SERVER_ERROR = 0x2005;
	public final static int EVENT_CALL_HAVE_NOT_BALANCE = 0x2006;
	public final static int EVENT_CALL_OPPSITE_IS_BUSY = 0x2007;
	public final static int EVENT_CALL_IN_BLACKLIST = 0x2008;
	public final static int EVENT_CALL_OPPSITE_REFUSE = 0x2009;

	/**
	 * These are hex, so 0x2010 is 8208 and directly follows 0x2009 (8201) in this list; the values
	 * from 0x200A to 0x200F are not used.
	 */
	public final static int EVENT_CALL_REASON_NOT_FIND = 0x2010;
	public final static int EVENT_CALL_REASON_TOO_SHORT = 0x2011;
	public final static int EVENT_CALL_REASON_CALLEEFROZEN = 0x2012;
	public final static int EVENT_CALL_REASON_CALLERFROZEN = 0x2013;
	public final static int EVENT_CALL_REASON_ACCOUNT_TIMEOUT = 0x2014;
	public final static int EVENT_CALL_REASON_CALLEE_CANCEL = 0x2015;
	public final static int EVENT_CALL_REASON_FORBIDDEN_SELF = 0x2016;
	public final static int EVENT_CALL_REQUEST_TIMEOUT = 0x2017;
	public final static int EVENT_CALL_NETWORK_DISABLE = 0x2018;
	public final static int EVENT_CALL_UNREACHABLE = 0x2019;

	public final static int EVENT_CALL_CALLER_TIMEOUT = 0x2020;
	public final static int EVENT_CALL_REASON_CONNECT_FAIL = 0x2021;
	public final static int EVENT_CALL_REASON_NotifyPeerNotFind = 0x2022;
	public final static int EVENT_CALL_REASON_NotifyPeerOffLine = 0x2023;
	public final static int EVENT_CALL_REASON_NotifyPeerTimeout = 0x2024;
	public final static int EVENT_CALL_REASON_ISRINGING = 0x2025;
	public final static int EVENT_CALL_REASON_PROXYAUTH = 0x2026;
	public final static int EVENT_CALL_REASON_CONNECTING = 0x2027;

	public final static int EVENT_CALL_ACCOUNT_UNKNOWN = 0x2028;
	public final static int EVENT_CALL_ACCOUNT_BALANCE_UNKNOWM = 0x2029;
	public final static int EVENT_CALL_ACCOUNT_DISABLE_CALL = 0x2030;

	/**
	 * Hang-up detail codes, sent by the event 3 branch of switchEvent right after the general
	 * EVENT_HANGUP.
	 */
	public final static int EVENT_HANGUP_OTHER = 0x1005;
	public final static int EVENT_HANGUP_MYSELF = 0x1006;
	public final static int EVENT_HANGUP_REJECT = 0x1007;

	public final static int EVENT_HANGUP = 0x1012;

	public final static int EVENT_CALL_COMMING = 0X1001;
	public final static int EVENT_PEER_HANGUP = 0x1002;
	public final static int EVENT_PEER_CANCEL = 0x1003;
	public final static int EVENT_CALL_TIME = 0x1004;
	public final static int EVENT_ANSWERED = 0x1008;
	public final static int EVENT_HEADSET_PLUG_IN = 0x1009;
	public final static int EVENT_HEADSET_PLUG_OUT = 0x1010;

	public final static int EVENT_TCP_CONNECT_FAIL = 0x1011;

	/**
	 * Chosen by switchEvent event 4: reason 2 sends the VISIBLE code and every other reason sends
	 * INVISIBLE.
	 */
	public final static int EVENT_ANSWERED_NET_ERROR_INVISIBLE = 0x4000;
	public final static int EVENT_ANSWERED_NET_ERROR_VISIBLE = 0x4001;

	/**
	 * Internal mHandler message codes that are never passed to the UI listener: the first starts
	 * ringing and the second removes the head-up view.
	 */
	public final static int EVNET_START_INCALL_ACTIVITY = 0x4010;
	public final static int EVNET_CLOSE_HEAD_UP = 0x4011;

	public final static int STATE_IDLE = 0x0;
	public final static int STATE_INCALL = 0x1;
	/**
	 * ACTIVITY_ACTION_* values are inputs to handleUiEvent, not outputs. They share numbers with
	 * the STATE_* values (both use 0x1), so the two groups must not be mixed.
	 */
	public final static int ACTIVITY_ACTION_HANGUP = 0x1;
	public final static int ACTIVITY_ACTION_REJECT = 0x2;
	public final static int ACTIVITY_ACTION_ANSWER = 0x3;
	public final static int ACTIVITY_ACTION_VOL_BTN_UP = 0x4;
	public final static int ACTIVITY_ACTION_VOL_BTN_DN = 0x5;
	public final static int ACTIVITY_ACTION_WIRED_HEADSET_IN = 0x6;
	public final static int ACTIVITY_ACTION_HANGUP_APP_HANGUP = 0x7;

	public final static int UGO_PARAMS_PHONE_BUSY = 100;

	/**
	 * Epoch-millisecond timestamps from System.currentTimeMillis. resetTimeTag sets them to zero,
	 * and switchEvent fills the answer and hang-up times.
	 */
	private long time_ms_push_arrived;
	private long time_ms_invite_arrived;
	private long time_ms_answer;
	private long time_ms_handup;

	/**
	 * The only receiver of distributeUiEvent; while it is null, every UI event is dropped without
	 * notice.
	 */
	private USDKIUIRefresh mUIRefresh = null;
	/**
	 * Set by outgoing reasons 80–82, and read and cleared by reason 98 so that the ringback tone
	 * is skipped once after a switch to direct dialing.
	 */
	private boolean isDirectMethod = false;

	/**
	 * Holder idiom: the JVM creates the instance when the nested class is first initialized, which
	 * happens on the first getInstance or on UGo_device_init's reference to it, and class loading
	 * makes that creation thread-safe.
	 */
	static class SingletonStaticInternalClass {
		static USDKCallMaster instance = new USDKCallMaster();

		private SingletonStaticInternalClass() {
		}
	}

	/**
	 * Package-private, so the package could build more instances; the engine callback is always
	 * registered on the holder's instance, not on whichever object runs init.
	 */
	USDKCallMaster() {
		Qos = USDKCallQoSReport.getInstance();
		resetTimeTag();
	}

	public static USDKCallMaster getInstance() {
		return SingletonStaticInternalClass.instance;
	}

	/**
	 * Guards against repeated UI taps. answer and reject each fire at most once until the hang-up
	 * event (switchEvent event 3) clears all three flags.
	 */
	private boolean isAnswered = false;
	private boolean isHangUp = false;
	private boolean isReject = false;
	/**
	 * The last requested mute and speaker states. setMute and setSpearker write them under this
	 * object's lock, and their workers read them under the same lock.
	 */
	boolean isMute = false;
	boolean isSpeaker = false;

	/**
	 * Shared per-call report that switchEvent and the trace callback fill in and uploadReport
	 * turns into a string for upload.
	 */
	USDKCallQoSReport Qos = null;


	public boolean getIsLoaded() {
		return isLoadLibSuccess;
	}

	private void resetTimeTag() {
		time_ms_push_arrived = 0;
		time_ms_invite_arrived = 0;
		time_ms_answer = 0;
		time_ms_handup = 0;
	}

	/**
	 * Queries the engine directly each time, so the value depends on UGo_device_init having set
	 * the engine up.
	 */
	public int getNetworkLevel() {
		return UGoManager.getInstance().pub_UGoGetSpeechNetworkLevel();
	}

	private int state = STATE_IDLE;

	/**
	 * load and unload only put state back to STATE_IDLE; no other engine or audio work happens
	 * here.
	 */
	public void load() {
		state = STATE_IDLE;
	}

	public void unload() {
		state = STATE_IDLE;

	}

	public int getState() {
		return state;
	}

	/**
	 * Writes three config blocks, each chosen by a selector number: TCP transport turned off,
	 * general options (video and RC4 off, platform and brand set), then media. The media block is
	 * read first with the same selector and only the FEC flag is changed before writing it back,
	 * so every other media value the engine reported stays as it was.
	 */
	private void UGo_SetConfig() {
		UGoAPIParam.TcpConfig tcpcfg = new UGoAPIParam.TcpConfig();
		tcpcfg.tcp_enabled = false;
		UGoManager.getInstance().pub_UGoSetConfig(1, tcpcfg, 0);

		UGoAPIParam.UGoConfig cfg = new UGoAPIParam.UGoConfig();
		cfg.rc4_enabled = false;
		cfg.video_enabled = false;
		cfg.pb_enabled = true;
		cfg.platform = 4;
		cfg.brand = "uxin";
		cfg.phone = "";
		cfg.uid = "";

		UGoManager.getInstance().pub_UGoSetConfig(0, cfg, 0);

		UGoAPIParam.MediaConfig mediacfg = new UGoAPIParam.MediaConfig();
		UGoManager.getInstance().pub_UGoGetConfig(100, mediacfg, 0);

		mediacfg.ucFecEnable = 1;
		UGoManager.getInstance().pub_UGoSetConfig(100, mediacfg, 0);

		return;
	}

	/**
	 * The order matters: the media engine is loaded and given the Android context, then this
	 * singleton is registered as callback before pub_UGoInit, and configuration, log file and
	 * trace level are applied only after init. isLoadLibSuccess turns true only if every step
	 * returns.
	 */
	public void UGo_device_init() {

		UGoManager.getInstance().pub_UGoLoadMediaEngine(0);
		UGoManager.getInstance().pub_setAndroidContext(USDKGlobalDfineParam.getInstance().getContext());

		UGoManager.getInstance().setCallback(SingletonStaticInternalClass.instance);

		USDKGlobalDfineParam.getInstance().getContext();
		UGoManager.getInstance().pub_UGoInit();

		UGo_SetConfig();

		UGoAPIParam.LogTracePara para = new UGoAPIParam.LogTracePara();
		para.level = 4;

		// The log folder sits under the SD card path and is created when missing. The path handed
		// to the engine ends with a separator so the engine can append file names.
		File path = new File(USDKFileWRHelper.getSdCardPath() + File.separator + "lingphone_log" + File.separator);
		if (!path.exists()) {
			path.mkdirs();
		}
		para.path = path.getAbsolutePath() + File.separator;
		UGoManager.getInstance().pub_UGoSetLogFile(para, 0);

		UGoManager.getInstance().pub_UGoSetTraceCallbackLevel(0x0000A000);

		isLoadLibSuccess = true;
	}

	public void UGo_destory() {
		UGoManager.getInstance().pub_UGoDestroy();
	}

	/**
	 * Unregisters the Bluetooth and audio-device broadcast receivers that the voice engine's audio
	 * classes hold.
	 */
	public void destoryAudioReceiver() {
		AudioBluetooth.getInstance().unregisterBluetoothBroadcast();
		AudioDeviceManager.getInstance().unregisterAudioBroadcast();
	}

	/**
	 * Runs on a worker. If the connection service is not running, it is started plainly; if it is,
	 * the same action is sent again with a reconnect extra so the running service re-requests.
	 * setPackage keeps the implicit action intent inside this app's package, which newer Android
	 * versions require for starting services.
	 */
	public void StartConnect(final Context context, final USDKCsAddressUtil.CSRequestCallBack back) {
		new USDKThread(new Runnable() {

			@Override
			public void run() {
				if (!USDKUtil.isConnectionServiceWorked(context, USDKConnectionService.class.getName())) {
					Intent intent = new Intent();
					intent.setAction("action.com.yx.callsdk.connectservice");
					intent.setPackage(context.getPackageName());
					context.startService(intent);
				} else {
					Intent intent = new Intent();
					intent.setAction("action.com.yx.callsdk.connectservice");
					intent.putExtra("RECONNECT_ACTION_KEY", "action.com.yx.connection.rerequest");
					intent.setPackage(context.getPackageName());
					context.startService(intent);
				}
			}
		}).start();
	}

	/**
	 * Does nothing for a null context. FLAG_ACTIVITY_NEW_TASK is needed because the context may
	 * not be an Activity. The SDK's in-call bundle, or a new one if that is null, gets the phone
	 * and uid keys, and the intent is fired through a PendingIntent with fixed request code 10100
	 * and FLAG_UPDATE_CURRENT, so each call replaces the extras of the same pending intent.
	 */
	private void sendStartCallActivityIntent(Context context, String callingClazz, String uid, String phoneNum) {
		if (context != null) {
			Intent mintent = new Intent();
			mintent.setClassName(context.getPackageName(), callingClazz);
			mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = USDKApi.getInstance().getInCallBundle();

			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putString("USDK_IN_CALL_PHONE_NO_KEY", phoneNum);
			bundle.putString("USDK_IN_CALL_UID_ID_KEY", uid);
			mintent.putExtra("USDK_IN_CALL_BUNDLE_KEY", bundle);
			PendingIntent pt = PendingIntent.getActivity(context, 10100, mintent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			try {
				pt.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
				Log.e("\u8df3\u8f6c\u5f02\u5e38", e.toString() + "");
			}
		}
	}

	/**
	 * Calls the listener on the caller's thread. For engine events that is whatever thread invoked
	 * eventCallback, so the listener must switch threads itself before touching views.
	 */
	public void distributeUiEvent(int event, Object obj) {
		if (mUIRefresh != null) {
			mUIRefresh.handleCallBussiness(event, obj);
		}
	}

	/**
	 * An empty or null activity class name, for example when no in-call activity is configured,
	 * skips the launch silently.
	 */
	public void StartInCallActivity(Context context, String callingClazz, String uid, String phoneNum) {
		if (!TextUtils.isEmpty(callingClazz)) {
			sendStartCallActivityIntent(context, callingClazz, uid, phoneNum);
		}
	}

	public void setUIRefresh(USDKIUIRefresh mUIRefresh) {
		this.mUIRefresh = mUIRefresh;
	}

	/**
	 * On a worker thread: ringing stops before the engine hangs up with the given reason, which
	 * the engine is passed as is.
	 */
	private void hangupCall(final int myDumpingReason) {
		new USDKThread(new Runnable() {

			@Override
			public void run() {
				AudioDeviceManager.getInstance().stopRing(true);
				UGoManager.getInstance().pub_UGoHangup(myDumpingReason);

			}
		}).start();

	}

	/**
	 * Ringing stops first, then the engine answers, and only after that is the audio device
	 * claimed for the call.
	 */
	private void answerCall() {
		new USDKThread(new Runnable() {

			@Override
			public void run() {
				AudioDeviceManager.getInstance().stopRing(true);
				UGoManager.getInstance().pub_UGoAnswer();
				AudioDeviceManager.getInstance().audioDeviceOccupy(0);
			}
		}).start();

	}

	/**
	 * Hangs up with reason 6, the same value the hang-up branch of switchEvent treats as a
	 * rejection.
	 */
	private void rejectCall() {
		new USDKThread(new Runnable() {

			@Override
			public void run() {
				AudioDeviceManager.getInstance().stopRing(true);
				UGoManager.getInstance().pub_UGoHangup(6);
			}
		}).start();

	}

	/**
	 * Runs directly on the caller's thread; startActAndVoiceStreamInit reaches it through
	 * mHandler, so in that path it runs on the handler's looper.
	 */
	final void startRing() {
		AudioDeviceManager.getInstance().startRing(true);
	}

	private void stopRing() {
		new USDKThread(new Runnable() {

			@Override
			public void run() {
				AudioDeviceManager.getInstance().stopRing(true);
			}
		}).start();

	}

	/**
	 * Used after the user's own hang-up (reason 30) to give the audio device back.
	 */
	private void audioResume() {
		new USDKThread(new Runnable() {

			@Override
			public void run() {
				AudioDeviceManager.getInstance().audioDeviceResume();
			}
		}).start();

	}

	/**
	 * The field changes on the calling thread before the worker starts. The guard therefore
	 * compares against the last value requested, and the worker applies the latest field value.
	 */
	public void setMute(final boolean isMute) {
		if (this.isMute != isMute) {
			synchronized (this) {
				this.isMute = isMute;
			}
			new USDKThread(new Runnable() {

				@Override
				public void run() {
					synchronized (USDKCallMaster.this) {
						UGoManager.getInstance().pub_UGoSetMicMute(USDKCallMaster.this.isMute);
					}
				}
			}).start();

		}

	}

	/**
	 * The field changes on the calling thread before the worker starts, as in setMute, and the
	 * worker routes by the latest field value.
	 */
	public void setSpearker(final boolean isSpeaker) {
		if (this.isSpeaker != isSpeaker) {
			synchronized (this) {
				this.isSpeaker = isSpeaker;
			}
			new USDKThread(new Runnable() {

				@Override
				public void run() {
					synchronized (USDKCallMaster.this) {
						AudioDeviceManager.getInstance().updateAudioRoutingPolicy(USDKCallMaster.this.isSpeaker);
					}
				}
			}).start();

		}

	}

	/**
	 * The state passed in is the outgoing reason code (97 when connecting, 98 when ringing), and
	 * the player chooses the tone from it; without a global context nothing plays.
	 */
	private void playCallVoiceAudio(int state) {

		Context mContext = USDKGlobalDfineParam.getInstance().getContext();
		if (mContext != null) {
			AudioPlayer.getInstance(mContext).startPlayer(mContext, state);
		}
	}

	/**
	 * Stopping goes through the engine's file playback. A negative return is only logged, and
	 * callers go on as if the tone had stopped.
	 */
	public void stopCallVoiceAudio() {
		int nRet = UGoManager.getInstance().pub_UGoStopFile();
		USDKCustomLog.e("UGo \u88ab\u53eb\u63a5\u542c\u7535\u8bdd&\u6302\u65ad\u7535\u8bdd&\u4e3b\u53eb\u62e8\u6253\u5bf9\u65b9\u63a5\u542c\u7535\u8bdd  \u505c\u6b62\u94c3\u58f0");
		if (nRet < 0) {
			USDKCustomLog.e("haha", "Can't stop audio file!!!");
			USDKCustomLog.e("UGo \u51fa\u9519\u4e0d\u80fd\u505c\u6b62\u54cd\u94c3");
		}
	}

	/**
	 * Only HANGUP, HANGUP_APP_HANGUP, ANSWER and REJECT do anything; the volume and headset
	 * actions fall through without effect. Hang-up is not guarded, so each tap sends another
	 * engine hang-up, while answer and reject are guarded once per call.
	 */
	public void handleUiEvent(int event) {
		switch (event) {
		case ACTIVITY_ACTION_HANGUP_APP_HANGUP:

			// Reason 35 is passed straight to the engine; unlike the user's hang-up, it does not
			// set isHangUp.
			hangupCall(35);
			break;
		case ACTIVITY_ACTION_HANGUP:
			isHangUp = true;
			// Reason 30 is the value that switchEvent's hang-up branch maps to EVENT_HANGUP_MYSELF
			// and audio resume.
			hangupCall(30);
			break;
		case ACTIVITY_ACTION_ANSWER:
			if (!isAnswered) {
				isAnswered = true;
				answerCall();
			}
			break;
		case ACTIVITY_ACTION_REJECT:
			if (!isReject) {
				isReject = true;
				rejectCall();
			}
			break;
		}
	}

	/**
	 * The outer switch picks the event kind: 0 outgoing progress or failure, 1 incoming, 2
	 * answered, 3 hung up, 4 network level, 5 and 6 one-way audio up and down, 7 log only. Unknown
	 * kinds are ignored.
	 */
	private void switchEvent(int iEvent, int iReason, String szMsg, String szParam) {
		USDKCustomLog.d(TAG, "call event:Event (" + iEvent + ") Reason (" + iReason + ") msg (" + szMsg + ")" + "PARAM:" + szParam);

		switch (iEvent) {
		// outgoing call progress and failures
		case 0: {
			// Most outgoing reasons send one UI code and then stop the connecting/ringback tone.
			// Only 80–82 and 98 leave the tone running, and 97 starts it.
			switch (iReason) {
			case 0:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u5bf9\u65b9\u63a5\u542c\u7535\u8bdd iReason =" + iReason);
				// An outgoing answer writes the same QoS answer fields as event 2 does for
				// incoming calls.
				Qos.mAnswerinfo.setCall_answer(1);
				Qos.mAnswerinfo.setEnd_call_200_time(System.currentTimeMillis());
				distributeUiEvent(EVENT_CALL_OUT_START_COUNT, null);
				stopCallVoiceAudio();
				break;
			case 1:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u5a92\u4f53\u534f\u5546\u5931\u8d25 iReason =" + iReason);
				distributeUiEvent(EVENT_CALL_HANDLE_ERROR, null);
				stopCallVoiceAudio();
				break;
			case 2:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6  RTPP \u8d85\u65f6 iReason =" + iReason);
				// Hang-up type numbers written here are report codes only and do not change the UI
				// event chosen.
				Qos.mHangupinfo.setHangup_type(3);
				distributeUiEvent(EVENT_CALL_HANDLE_RTTP_TIMEOUT, null);
				stopCallVoiceAudio();
				break;
			case 3:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u4f59\u989d\u4e0d\u8db3 iReason =" + iReason);
				Qos.mHangupinfo.setHangup_type(11);
				distributeUiEvent(EVENT_CALL_HAVE_NOT_BALANCE, null);
				stopCallVoiceAudio();
				break;
			case 4:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u5a92\u4f53\u66f4\u65b0\u5931\u8d25 iReason =" + iReason);
				distributeUiEvent(EVENT_CALL_SERVER_ERROR, null);
				stopCallVoiceAudio();
				break;
			case 5:
				Qos.mHangupinfo.setHangup_type(7);
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u5bf9\u65b9\u6b63\u5fd9 iReason =" + iReason);
				distributeUiEvent(EVENT_CALL_OPPSITE_IS_BUSY, null);
				stopCallVoiceAudio();
				break;
			case 6:
			// The SIP-style 480 shares the refusal branch with reason 6.
			case 480:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u5bf9\u65b9\u62d2\u7edd\u63a5\u542c iReason =" + iReason);
				Qos.mHangupinfo.setHangup_type(8);
				distributeUiEvent(EVENT_CALL_OPPSITE_REFUSE, null);
				stopCallVoiceAudio();
				break;
			case 7:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u8be5\u7528\u6237\u4e0d\u5b58\u5728\u6216\u4e0d\u5728\u7ebf iReason =" + iReason);
				distributeUiEvent(EVENT_CALL_REASON_NOT_FIND, null);
				stopCallVoiceAudio();
				break;
			case 8:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u88ab\u53eb\u53f7\u7801\u9519\u8bef iReason =" + iReason);
				Qos.mHangupinfo.setHangup_type(10);
				distributeUiEvent(EVENT_CALL_REASON_TOO_SHORT, null);
				stopCallVoiceAudio();
				break;
			case 9:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u88ab\u53eb\u53f7\u7801\u51bb\u7ed3 iReason =" + iReason);
				distributeUiEvent(EVENT_CALL_REASON_CALLEEFROZEN, null);
				stopCallVoiceAudio();
				break;
			case 10:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u4e3b\u53eb\u5e10\u53f7\u51bb\u7ed3 iReason =" + iReason);
				Qos.mHangupinfo.setHangup_type(9);
				distributeUiEvent(EVENT_CALL_REASON_CALLERFROZEN, null);
				stopCallVoiceAudio();
				break;
			case 11:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u4e3b\u53eb\u5e10\u53f7\u8fc7\u671f iReason =" + iReason);
				distributeUiEvent(EVENT_CALL_REASON_ACCOUNT_TIMEOUT, null);
				stopCallVoiceAudio();
				break;
			case 12:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6  \u4e3b\u53eb\u53d6\u6d88iReason =" + iReason);
				distributeUiEvent(EVENT_CALL_REASON_CALLEE_CANCEL, null);
				stopCallVoiceAudio();
				break;
			case 13:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6  \u4e0d\u80fd\u62e8\u6253\u81ea\u5df1\u7ed1\u5b9a\u53f7\u7801 iReason=" + iReason);
				distributeUiEvent(EVENT_CALL_REASON_FORBIDDEN_SELF, null);
				stopCallVoiceAudio();
				break;
			case 14:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6  \u8bf7\u6c42\u8d85\u65f6 iReason=" + iReason);
				distributeUiEvent(EVENT_CALL_REQUEST_TIMEOUT, null);
				stopCallVoiceAudio();
				break;
			case 15:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6  \u7f51\u7edc\u7c7b\u578b\u4e0d\u652f\u6301 iReason=" + iReason);
				distributeUiEvent(EVENT_CALL_NETWORK_DISABLE, null);
				stopCallVoiceAudio();
				break;
			case 16:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u6d88\u606f\u8def\u7531\u4e0d\u53ef\u8fbe iReason=" + iReason);
				distributeUiEvent(EVENT_CALL_UNREACHABLE, null);
				stopCallVoiceAudio();
				break;
			case 17:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6  iOS iReason=" + iReason);
				stopCallVoiceAudio();
				break;
			case 18:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 VPS\u4f1a\u8bddCallID\u4e0d\u5b58\u5728 iReason=" + iReason);
				// Reason 18 reuses the unreachable UI code from reason 16, so the UI cannot tell
				// them apart.
				distributeUiEvent(EVENT_CALL_UNREACHABLE, null);
				stopCallVoiceAudio();
				break;
			case 19:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u88ab\u53eb\u63a5\u542c\u8d85\u65f6 iReason=" + iReason);
				distributeUiEvent(EVENT_CALL_CALLER_TIMEOUT, null);
				stopCallVoiceAudio();
				break;
			case 20:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6  \u843d\u5730\u7ebf\u8def\u65e0\u6cd5\u63a5\u901a iReason=" + iReason);
				distributeUiEvent(EVENT_CALL_REASON_CONNECT_FAIL, null);
				stopCallVoiceAudio();
				break;
			case 50:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 Proxy\u9274\u6743\u5931\u8d25 iReason=" + iReason);
				distributeUiEvent(EVENT_CALL_REASON_PROXYAUTH, null);
				stopCallVoiceAudio();
				break;
			// peer unreachable over the network, the call switches to direct dialing
			case 80:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6  \u6ca1\u627e\u5230UID\u8f6c\u76f4\u62e8iReason=" + iReason);
				isDirectMethod = true;
				distributeUiEvent(EVENT_CALL_REASON_NotifyPeerNotFind, null);
				break;
			case 81:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u4e0d\u5728\u7ebf\u8f6c\u76f4\u62e8 iReason=" + iReason);
				isDirectMethod = true;
				distributeUiEvent(EVENT_CALL_REASON_NotifyPeerOffLine, null);
				break;
			case 82:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u8d85\u65f6\u8f6c\u76f4\u62e8  iReason=" + iReason);
				isDirectMethod = true;
				distributeUiEvent(EVENT_CALL_REASON_NotifyPeerTimeout, null);
				break;
			// Starts the connecting tone and marks the QoS start time. If szParam is JSON with a
			// "callid" key, for example {"callid":"abc"}, "abc" becomes the report's call id;
			// malformed JSON is printed and the call id is left unset.
			case 97: {
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u6b63\u5728\u63a5\u901a iReason=" + iReason);
				playCallVoiceAudio(97);
				distributeUiEvent(EVENT_CALL_REASON_CONNECTING, null);
				Qos.mAnswerinfo.setStart_call_200_time(System.currentTimeMillis());
				if (szParam != null) {
					try {
						JSONObject jobj = new JSONObject(szParam);
						if (jobj.has("callid")) {
							String callId = jobj.getString("callid");
							Qos.setCallid(callId);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			}
			// The ring time is stored as an hour-minute-second string. After reason 81 followed by
			// 98, isDirectMethod is true, so no ringback plays and the flag goes back to false; a
			// plain 98 plays the ringback.
			case 98: {
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u5bf9\u65b9\u6b63\u5728\u54cd\u94c3 iReason=" + iReason);
				String recvTime = UXDateUtil.hmsDate(System.currentTimeMillis());
				Qos.mCallringinfo.setRecv_180_U2C_t(recvTime);
				Qos.mHangupinfo.setHangupbeforering(0);

				distributeUiEvent(EVENT_CALL_REASON_ISRINGING, null);

				if (!isDirectMethod) {
					playCallVoiceAudio(98);
				}
				isDirectMethod = false;
				break;
			}
			case 101:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 DirectMediaArrive iReason=" + iReason);
				stopCallVoiceAudio();
				break;
			case 700:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u670d\u52a1\u5668\u9519\u8bef iReason =" + iReason);
				distributeUiEvent(EVENT_CALL_SERVER_ERROR, null);
				stopCallVoiceAudio();
				break;
			case 10001:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u8d26\u6237\u88ab\u51bb\u7ed3\uff080\u8d39\u7387\u5206\u949f\u6570\u8d85\u8fc7\u9650\u5236\u800c\u51bb\u7ed3 iReason=" + iReason);
				distributeUiEvent(EVENT_CALL_ACCOUNT_UNKNOWN, null);
				stopCallVoiceAudio();
				break;
			case 10002:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u8d26\u6237\u4f59\u989d\u88ab\u51bb\u7ed3 iReason=" + iReason);
				distributeUiEvent(EVENT_CALL_ACCOUNT_BALANCE_UNKNOWM, null);
				stopCallVoiceAudio();
				break;
			case 10112:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u88ab\u62c9\u9ed1\u6d88\u606f iReason =" + iReason);
				Qos.mHangupinfo.setHangup_type(7);
				distributeUiEvent(EVENT_CALL_OPPSITE_IS_BUSY, null);
				stopCallVoiceAudio();
				break;
			// Any unlisted reason reaches the UI as EVENT_CALL_SUCCESS (0) with hang-up type 14 in
			// the report.
			default:
				USDKCustomLog.d(TAG, "\u547c\u53eb\u4e8b\u4ef6 \u672a\u77e5\u6216\u8005\u672a\u5904\u7406 iReason=" + iReason);
				Qos.mHangupinfo.setHangup_type(14);
				distributeUiEvent(EVENT_CALL_SUCCESS, null);
				stopCallVoiceAudio();
				break;
			}
			break;
		}
		// incoming call
		case 1: {
			// Only reason 0 is an incoming call. The UI is told first, then the caller fields are
			// read from the JSON param; if "fphone" is missing, fuid is already set and fphone
			// stays "".
			if (iReason == 0) {
				distributeUiEvent(EVENT_CALL_COMMING, null);

				String fuid = "";
				String fphone= "";
				try {
					JSONObject info = new JSONObject(szParam);
					fuid = info.getString("fuid");
					fphone = info.getString("fphone");
					USDKCustomLog.d(TAG, "\u7535\u8bdd\u547c\u5165\u4e8b\u4ef6 \u63a5\u6536\u5230\u7535\u8bdd\u6d88\u606f: iReason="+iReason+"   jsonObject.toString()="+info.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				startActAndVoiceStreamInit(fuid, fphone);
			}
			break;
		}
		// call answered
		case 2: {
			if (iReason == 0) {
				time_ms_answer = System.currentTimeMillis();
				Qos.mAnswerinfo.setCall_answer(1);
				Qos.mAnswerinfo.setEnd_call_200_time(time_ms_answer);
				distributeUiEvent(EVENT_ANSWERED, null);
				Log.e("ray---", "\u5f00\u59cb\u901a\u8bdd\u65f6\u95f4" + (time_ms_answer - time_ms_push_arrived));
			} else {
				Log.e("ray---", "\u901a\u8bdd\u5f00\u59cb\u5931\u8d25" + iReason);
			}

			USDKCustomLog.d(TAG, "\u7535\u8bdd\u63a5\u542c\u4e8b\u4ef6 \u7535\u8bdd\u63a5\u542c\u3002\u505c\u6b62\u54cd\u94c3 iReason=" + iReason);

			stopCallVoiceAudio();
			break;
		}

		// call hung up
		case 3: {
			// The guard flags are cleared and EVENT_HANGUP is sent before the reason-specific
			// event, so the UI always gets the general code first.
			time_ms_handup = System.currentTimeMillis();
			isAnswered = false;
			isHangUp = false;
			isReject = false;
			distributeUiEvent(EVENT_HANGUP, null);
			switch (iReason) {
			case 0: {
				USDKCustomLog.d(TAG, "\u7535\u8bdd\u6302\u65ad\u4e8b\u4ef6 \u6b63\u5e38\u6302\u65ad iReason=" + iReason);
				// The head-up view is removed through mHandler so the view work runs on the
				// handler's looper rather than the engine thread.
				Message msg = Message.obtain(mHandler);
				msg.what = EVNET_CLOSE_HEAD_UP;
				mHandler.sendMessage(msg);
				stopRing();
				distributeUiEvent(EVENT_PEER_HANGUP, null);
				break;
			}
			case 6:
				USDKCustomLog.d(TAG, "\u7535\u8bdd\u6302\u65ad\u4e8b\u4ef6 \u62d2\u7edd\u63a5\u542c iReason=" + iReason);
				stopRing();
				distributeUiEvent(EVENT_HANGUP_REJECT, null);
				Qos.mHangupinfo.setHangup_type(8);
				break;
			case 30:
				USDKCustomLog.d(TAG, "\u7535\u8bdd\u6302\u65ad\u4e8b\u4ef6 \u81ea\u5df1\u6302\u65ad iReason=" + iReason);
				audioResume();
				distributeUiEvent(EVENT_HANGUP_MYSELF, null);
				break;
			case 31: {
				USDKCustomLog.d(TAG, "\u7535\u8bdd\u6302\u65ad\u4e8b\u4ef6 \u5bf9\u65b9\u6302\u65ad iReason=" + iReason);
				Message msg = Message.obtain(mHandler);
				msg.what = EVNET_CLOSE_HEAD_UP;
				mHandler.sendMessage(msg);
				stopRing();
				distributeUiEvent(EVENT_PEER_HANGUP, null);
				Qos.mHangupinfo.setHangup_type(5);
				break;
			}
			default:
				USDKCustomLog.d(TAG, "\u7535\u8bdd\u6302\u65ad\u4e8b\u4ef6 \u672a\u77e5\u6302\u65ad iReason=" + iReason);
				distributeUiEvent(EVENT_HANGUP_OTHER, null);
				Qos.mHangupinfo.setHangup_type(14);
				break;

			}

			// Recorded for every hang-up reason after the type, and the report upload starts
			// before the tone is stopped.
			Qos.mHangupinfo.setHangup_reason(iReason);
			uploadReport();
			stopCallVoiceAudio();

			break;
		}

		// network state report
		case 4: {
			USDKCustomLog.d(TAG, "\u5f53\u524d\u7f51\u7edc\u72b6\u6001\u5904\u7406\u4e8b\u4ef6 \u7f51\u7edc\u72b6\u6001\u4e0a\u62a5 iReason=" + iReason);
			if (iReason == 2) {
				distributeUiEvent(EVENT_ANSWERED_NET_ERROR_VISIBLE, null);
			} else {
				distributeUiEvent(EVENT_ANSWERED_NET_ERROR_INVISIBLE, null);
			}
			break;
		}
		// Direction 1 marks the upstream one-way-audio case, and event 6 below uses 2 for
		// downstream.
		case 5: {
			USDKCustomLog.d(TAG, "\u4e24\u79cd\u5355\u901a\u72b6\u6001\u4e8b\u4ef6 UP RTP single pass iReason=" + iReason);
			Qos.mSinglemediainfo.setSingle_pass(1, iReason);
			break;
		}
		case 6: {
			USDKCustomLog.d(TAG, "\u4e24\u79cd\u5355\u901a\u72b6\u6001\u4e8b\u4ef6 DN RTP single pass iReason=" + iReason);
			Qos.mSinglemediainfo.setSingle_pass(2, iReason);
			break;
		}
		case 7: {
			USDKCustomLog.d(TAG, "eUGo_TCPTRANSPORT_EV iReason=" + iReason);
			break;
		}
		default: {
			break;
		}
		}
	}

	/**
	 * The activity is launched on the current thread. A worker then posts the ring message, so
	 * ringing starts on the handler thread. HD voice in the offer is turned on only when the
	 * network type equals 1, and the type is copied into the QoS report either way.
	 */
	private void startActAndVoiceStreamInit(final String opposite_uid, final String opposite_phone) {
		StartInCallActivity(USDKGlobalDfineParam.getInstance().getContext(), USDKApi.getInstance().getInCallActivity(), opposite_uid, opposite_phone);
		new USDKThread(new Runnable() {
			
			@Override
			public void run() {
				Message msg = Message.obtain(mHandler);
				msg.what = EVNET_START_INCALL_ACTIVITY;
				mHandler.sendMessage(msg);

				int NetType = USDKNetUtil.getSelfNetworkType(USDKGlobalDfineParam.getInstance().getContext());
				
				if (1 ==NetType){
					UGoManager.getInstance().pub_UGoHDVoiceSDPEnable(true);
					
				}else{
					UGoManager.getInstance().pub_UGoHDVoiceSDPEnable(false);
					
				}
				
				Qos.setNetmode(NetType);
			}
		}).start();
	}

	
	/**
	 * On a worker: gathers the engine's E-model values and device info (spaces removed from brand
	 * and model, OS release URL-encoded), pauses one second, builds the report string and posts
	 * it. The SDK stop call sits inside the response handler, so it runs only if reportCallData
	 * invokes that handler, whatever the result value.
	 */
	private void uploadReport() {
		new USDKThread(new Runnable() {

			@Override
			public void run() {
				UGoAPIParam.EmodelValue emodelValue = new UGoAPIParam.EmodelValue();
				UGoManager.getInstance().pub_UGoGetEmodelValue(emodelValue);
				Qos.setEmodelValue(emodelValue);
				Qos.mPhoneinfo.setPhoneinfo(android.os.Build.BRAND.replaceAll(" ", ""), android.os.Build.MODEL.replaceAll(" ", ""), URLEncoder.encode(android.os.Build.VERSION.RELEASE),
						USDKGlobalDfineParam.UXIN_CALL_APP_VERSION, UGoManager.getInstance().pub_UGoGetVersion());
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				
				String report_str_save = Qos.MakeupReport_Save_Clean();	
				Log.e("report--trace--date", report_str_save+"");
				try {

                    if(false){
                        throw new UxinBgForbiddenException();
                    }
					USDKHttpUtil.reportCallData(USDKGlobalDfineParam.getInstance().getContext(), report_str_save, new IUxinHandleInputStream() {
						
						@Override
						public Object onRecvInputStream(InputStream is) {

							String resultStr = USDKUtil.convertStreamToString(is);
							JSONObject jb;
							try {
								jb = new JSONObject(resultStr);
								Log.i("USDKHttpUtil", USDKHttpUtil.REQUEST_CALL_UPLOAD + "::" + jb.toString());
								// Success means a parsed JSON body with "result" equal to 0;
								// anything else, including unparsable text, is logged as a
								// failure.
								if (jb != null && jb.has("result") && (jb.getInt("result") == 0)) {
									Log.i(TAG, "upload success");
								} else {
									Log.i(TAG, "upload fail");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Log.i(TAG, "upload fail");
							}
							if (is != null) {
								try {
									is.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							USDKApi.getInstance().stopUxinSDK(USDKGlobalDfineParam.getInstance().getContext());
					        
							return null;
						}
					});
				} catch (UxinIOException e) {
					e.printStackTrace();
				} catch (UxinBgForbiddenException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Runs on whatever thread the engine calls from, and everything in switchEvent runs on that
	 * thread too.
	 */
	@Override
	public void eventCallback(int iEvent, int iReason, String szMsg, String szParam) {
		switchEvent(iEvent, iReason, szMsg, szParam);
	}

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that first creates the singleton; that first getInstance must run on a looper thread such as
	 * the main thread, or construction throws.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == EVNET_START_INCALL_ACTIVITY) {
				startRing();
			} else if (msg.what == EVNET_CLOSE_HEAD_UP) {
				USDKHeadUtil.getInstance().removeContentView();
			}
		}

	};

	/**
	 * The engine buffer holds a 2-byte big-endian head length, a 2-byte body length, the head
	 * bytes, then the body up to length. For example, bytes 00 03 00 05 give a 3-byte head at
	 * indices 4–6 and a body copied from index 7 up to length, 12 when the lengths agree.
	 */
	@Override
	public void sendCallback(byte[] data, int length) {
		short nPkgLen = (short) 0;
		short nExtraInfoLen = (short) 0;
		int i;
		int j;
		byte[] pextrainfo = null;
		byte[] pbuf = null;

		// two big-endian length fields: head length, then body length
		nExtraInfoLen = (short) ((short) (data[0] << 8) + ((short) (data[1] & 0xff)));
		nPkgLen = (short) ((short) (data[2] << 8) + ((short) (data[3] & 0xff)));

		pextrainfo = new byte[nExtraInfoLen];
		j = 0;
		for (i = 4; i < (nExtraInfoLen + 4); i++, j++) {
			pextrainfo[j] = data[i];
		}

		pbuf = new byte[nPkgLen];
		j = 0;
		for (i = (nExtraInfoLen + 4); i < length; i++, j++) {
			pbuf[j] = data[i];
		}

		USDKCallDataPack pack = new USDKCallDataPack();
		pack.setHead(pextrainfo);
		pack.setBody(pbuf);

		// The head and body are repacked into a TCP message whose lengths come from the data pack,
		// and the TCP manager sends it.
		USDKYxMessage message = new USDKYxMessage(pack.getHead(), pack.getBody(), pack.getHeadLength(), pack.getBodyLength());
		USDKTcpManager.getInstance().sendPacket(message);
	}

	/**
	 * Every trace is logged, but only summary level exactly 0x2000 is kept as the signalling trace
	 * in the QoS report.
	 */
	@Override
	public void traceCallback(String summaryInfo, String detailedInfo, int summaryLevel) {
		USDKCustomLog.e(TAG, "Trace level (" + summaryLevel + ") summary (" + summaryInfo + "detail (" + detailedInfo + ")");
		if (summaryLevel == 0x00002000) {
			Qos.setSignalTrace(detailedInfo);
		}
	}

	/**
	 * Counters are read on the caller's thread and uploaded on a worker. Local count data is
	 * deleted on any JSON response, whether or not result is 0, and kept only when the response
	 * fails to parse or the upload throws.
	 */
	public void uploadPullCountData(final Context context) {
		final String strPush = SDKCountUtil.query(context).toString();
		Log.e("uploadPullString", strPush+"");
		new USDKThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					USDKHttpUtil.uploadSDKCountData(context, strPush, new IUxinHandleInputStream() {
						@Override
					public Object onRecvInputStream(InputStream is) {
							String resultStr = USDKUtil.convertStreamToString(is);
							Log.e("-----", resultStr+"");
							JSONObject jb;
							try {
								jb = new JSONObject(resultStr);
								if (jb != null && jb.has("result") && (jb.getInt("result") == 0)) {
									SDKCountUtil.delete(context);
									Log.e("USDKHttpUtil", "upload success");
								} else {
									SDKCountUtil.delete(context);
									Log.i("USDKHttpUtil", "upload fail " + resultStr);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							return null;
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	
}
