/*
 * Counts named events in an SPManager store and reports them to a server. onEvent adds to a
 * per-key integer under a class-level lock. openReportEventTimer starts a background thread that
 * calls reportEvent every minute, which builds a JSON object of the positive counts and sends it
 * through HttpManager. Stored counts are cleared only when the reply parses with result 0, so
 * after a failed report they stay and keep growing.
 */
package com.yx.sdkcount;

import android.content.Context;
import android.text.TextUtils;

import com.yx.common.manager.SPManager;
import com.yx.common.manager.USDKUserManager;
import com.yx.common.net.interfaces.IUSDKHttpCallback;
import com.yx.common.net.manager.HttpManager;
import com.yx.utils.USDKCustomLog;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 计数上报触发管理器
 */
public class EventReportManager {

	final String TAG = EventReportManager.class.getSimpleName();

	public static final String EVENT_KEY_SDK_GET_AUTH_CODE = "sdk_get_auth_code";    //获取鉴权码
	public static final String EVENT_KEY_SDK_LOGIN = "sdk_login";    //登陆
	public static final String EVENT_KEY_SDK_LOGIN_CS = "sdk_login_cs"; //调用cs登陆
	public static final String EVENT_KEY_SDK_LOGIN_SHOW = "sdk_login_show";  //show页面

	/**
	 * Name of the SPManager store that holds one integer count per event key.
	 */
	private static final String FILENAME = "EVENT_COMMON_REPORT";

	/**
	 * Created lazily by openReportEventTimer; once set, later calls do not start another timer.
	 */
	private ReportEventTimer reportEventTimer;

	EventReportManager() {


	}

	/**
	 * Holder-class idiom: the instance is built when SingletonStaticInternalClass is first loaded,
	 * which the JVM does once and thread-safely.
	 */
	public static EventReportManager getInstance() {
		return EventReportManager.SingletonStaticInternalClass.instance;
	}

	/**
	 * 计数上报
	 * @param context
	 * @param event
	 */
	public void onEvent(Context context, String event) {
		onEvent(context, event, 1);
	}


	/**
	 * 自定义event 和次数上报
	 * 
	 * @param context
	 *            上下文
	 * @param event
	 *            事件key
	 * @param paramInt
	 *            增加的次数
	 */
	public void onEvent(Context context, String event, int paramInt) {
		// Locks on the class object, the same lock reportEvent takes, so a read-add-write cannot
		// interleave with another increment or with building the snapshot. Example: stored 3 and
		// paramInt 2 write back 5, and a missing key starts from the default 0.
		synchronized (EventReportManager.class) {
			int count = (Integer)SPManager.getInstance().get(context, FILENAME, event, 0);
			count += paramInt;
			SPManager.getInstance().put(context, FILENAME, event, count); // 累加次数
		}
	}


	/**
	 * 在后台线程中定时上报计数
	 */
	public void openReportEventTimer() {
		// The null check is not synchronized; a call after the first one returns without doing
		// anything.
		if (reportEventTimer == null) {
			Context context = USDKUserManager.getInstance().getContext();
			reportEventTimer = new ReportEventTimer(this, context);
			reportEventTimer.startReportEvent();
		}
	}

	public void reportEvent(final Context context) {
		synchronized (EventReportManager.class) {
			// Null means no key has a positive count, and the HTTP call is skipped.
			final String eventJson = getEventJson(context);
			USDKCustomLog.d(TAG, "eventJson = " + eventJson);

			if (TextUtils.isEmpty(eventJson)) {
				USDKCustomLog.d(TAG, "don't report eventJson = " + eventJson);
				return;
			}

			HttpManager.getInstance().reportEvent(context, eventJson, new IUSDKHttpCallback() {

				@Override
				public void onFailed(Object result) {
					USDKCustomLog.d(TAG, "event report fail result = " + result);
				}

				@Override
				public void onSuccess(Object result) {

					// A success reply must be a JSON string whose "result" is 0. Any other result
					// keeps the counts, and a cast or parse error is caught and also keeps them.
					try {
						String resultStr = (String) result;
						JSONObject resultJson = new JSONObject(resultStr);
						int reportResult = resultJson.getInt("result");

						if (reportResult != 0)
						{
							USDKCustomLog.d(TAG, "event report fail reportResult = " + reportResult);
							return;
						}

						// Clears every key in the store, not only the keys that were sent.
						SPManager.getInstance().clear(context, FILENAME);
						USDKCustomLog.d(TAG, "event report success");

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Builds a flat object of every key whose count is positive. For example, sdk_login = 2 and
	 * sdk_login_show = 0 give {"sdk_login":2}. It returns null when the store is empty or no key
	 * qualifies, and a non-Integer value fails the cast and is skipped.
	 */
	private String getEventJson(Context paramContext) {
		Map<String, ?> localSharedPreferences = SPManager.getInstance().getAll(paramContext, FILENAME);

		JSONObject result = new JSONObject();
		Boolean isResult = false;
		Iterator<String> localIterator = localSharedPreferences.keySet().iterator();
		while (true) {
			if (!localIterator.hasNext()) {
				return isResult ? result.toString() : null;
			}

			String key = (String) localIterator.next();
			try {
				int count = (Integer)localSharedPreferences.get(key);
				if (count > 0) {
					result.put(key, count);
					isResult  = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static class SingletonStaticInternalClass
	{
		final static EventReportManager instance = new EventReportManager();

		private SingletonStaticInternalClass() {
		}
	}

	/**
	 * Drives the periodic report loop. hasReport stops one timer from starting a second thread,
	 * and the loop runs while isReport is true.
	 */
	static class ReportEventTimer
	{
		final EventReportManager manager;

		private boolean hasReport;

		boolean isReport;
		long sleepTime;
		Context context;

		public ReportEventTimer(EventReportManager manager, Context context) {
			this.manager = manager;
			this.hasReport = false;
			this.isReport = true;
			// 60 * 1000 ms, one minute between reports.
			this.sleepTime = 60 * 1000L;
			this.context = context;
		}

		public void startReportEvent()   //开始报告事件
		{
			if (!hasReport)
			{
				hasReport = true;
			} else
			{
				// 已经启动，不再重复启动
				return;
			}
			USDKCustomLog.d(manager.TAG, "startReportEvent");
			new Thread(new Runnable()   //启动新的线程来进行 计数上传采集数据功能
			{
				@Override
				public void run()
				{
					while (isReport)
					{
						try
						{
							// Sleeping before reporting means nothing is sent during the first
							// minute. Any exception, including interruption, is logged and the
							// loop goes on.
							Thread.sleep(sleepTime);
							manager.reportEvent(context);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}).start();
		}
	}
}
