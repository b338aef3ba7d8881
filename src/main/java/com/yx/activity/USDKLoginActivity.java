/*
 * Collects a phone number and SMS code and logs the user into the call SDK. The launch intent
 * supplies the signing key, account, app id and an optional number to call afterwards. The code
 * button asks USDKLoginApi to send a code. The login button submits number and code; the reply is
 * moved to the UI thread and handled by onLoginResult, which stores the session, connects to the
 * server, optionally dials and closes the screen. Analytics events are reported on show, code
 * request and login.
 */
package com.yx.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.yx.common.USDKGlobalDfineParam;
import com.yx.common.manager.USDKUserManager;
import com.yx.external.inter.PluginControlForUxinSDK;
import com.yx.login.USDKLoginApi;
import com.yx.login.USDKLoginCallBack;
import com.yx.login.USDKRequestIdentifyCallBack;
import com.yx.sdkcount.EventReportManager;
import com.yx.ugo.USDKCallMaster;
import com.yx.utils.USDKCommon;
import com.yx.utils.USDKSSIDUtil;

import org.json.JSONObject;

/**
 * 短信验证码登录
 */
public class USDKLoginActivity extends Activity implements View.OnClickListener {

	private Context mContext;
	private USDKCommon mCommon;
	private EditText phoneEdit;
	private EditText codeEdit;
	private View codeButton;
	private View loginButton;
	private View backButton;
	/** 签名key */
	private String thirdKey;
	private String accountId;
	private String appId;
	/** 登录后要拨打的号码 */
	private String calledPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mCommon = USDKCommon.getInstance();
		// Layout and views are looked up by resource name through USDKCommon, so the names must
		// exist in the host app's resources.
		View contentView = mCommon.getViewWithLayout(this, "uxin_call_sdk_activity_login");
		setContentView(contentView);
		phoneEdit = (EditText) mCommon.getViewWithID(this, "uxin_call_sdk_login_et_phone", contentView);
		codeEdit = (EditText) mCommon.getViewWithID(this, "uxin_call_sdk_login_et_code", contentView);
		codeButton = mCommon.getViewWithID(this, "uxin_call_sdk_login_btn_code", contentView);
		loginButton = mCommon.getViewWithID(this, "uxin_call_sdk_login_btn_login", contentView);
		backButton = mCommon.getViewWithID(this, "uxin_call_sdk_login_back", contentView);
		codeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// Missing extras stay null and are passed on to the login API unchanged.
		thirdKey = getIntent().getStringExtra("USDK_ACT_LOGIN_THIRD_KEY_KEY");
		accountId = getIntent().getStringExtra("USDK_ACT_LOGIN_THIRD_NAME_KEY");
		appId = getIntent().getStringExtra("USDK_ACT_LOGIN_THIRD_NAME_APPID");
		calledPhone = getIntent().getStringExtra("USDK_ACT_LOGIN_CALLED_PHONE_KEY");
		EventReportManager.getInstance().onEvent(this, EventReportManager.EVENT_KEY_SDK_LOGIN_SHOW);
	}

	@Override
	public void onClick(View v) {
		// Read and trimmed once per click, so spaces alone count as empty. The value is captured
		// as final, so the login callback stores the number that was submitted.
		final String phone = phoneEdit.getText().toString().trim();
		if (v == backButton) {
			finish();
		} else if (v == codeButton) {
			if (TextUtils.isEmpty(phone)) {
				showToast("请输入手机号");
				return;
			}
			EventReportManager.getInstance().onEvent(this, EventReportManager.EVENT_KEY_SDK_GET_AUTH_CODE);
			USDKLoginApi.getInstance().reqeustIdentifyCode(this, thirdKey, accountId, appId, phone,
					new USDKRequestIdentifyCallBack() {
						@Override
						public void identifyResult(String result) {
							// getResult maps the reply to an int. For example, the failure text
							// "1" is not a JSON object, so it yields -1 and shows the failure
							// toast.
							showToast(getResult(result) == 0 ? "验证码已发送" : "获取验证码失败");
						}
					});
		} else if (v == loginButton) {
			String code = codeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
				showToast("请输入手机号和验证码");
				return;
			}
			EventReportManager.getInstance().onEvent(this, EventReportManager.EVENT_KEY_SDK_LOGIN);
			USDKLoginApi.getInstance().userLogin(this, thirdKey, accountId, appId, phone, code,
					new USDKLoginCallBack() {
						@Override
						public void loginResult(final String result) {
							// The login reply is handled on the UI thread because onLoginResult
							// finishes the activity and starts other work.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									onLoginResult(phone, result);
								}
							});
						}
					});
		}
	}

	/**
	 * 登录成功后保存ssid和主叫号码并连接服务器，有待拨号码时接着拨打
	 */
	final void onLoginResult(String phone, String result) {
		JSONObject json = null;
		try {
			json = new JSONObject(result);
		} catch (Exception e) {
			json = null;
		}
		// Success needs a parseable object, a result of 0 and a non-empty ssid. optString returns
		// an empty string for a missing ssid, so that case fails too.
		if (json == null || json.optInt("result", -1) != 0 || TextUtils.isEmpty(json.optString("ssid"))) {
			showToast("登录失败");
			return;
		}
		USDKSSIDUtil.saveSSID(mContext, json.optString("ssid"));
		USDKSSIDUtil.saveCallerPhone(mContext, phone);
		// A missing uid leaves USDKUserManager untouched.
		if (!TextUtils.isEmpty(json.optString("uid"))) {
			USDKUserManager.getInstance().setUid(mContext, json.optString("uid"));
		}
		// Uses the application context because this activity finishes right after.
		USDKCallMaster.getInstance().StartConnect(getApplicationContext(), null);
		if (!TextUtils.isEmpty(calledPhone)) {
			// Dials with the phone just logged in as caller and the number from the launch intent
			// as callee.
			PluginControlForUxinSDK.getInstance().dialPhoneByUxinSDK(mContext, phone, calledPhone,
					USDKGlobalDfineParam.OUT_CALL_TYPE_OTT);
		}
		finish();
	}

	private int getResult(String result) {
		try {
			return new JSONObject(result).optInt("result", -1);
		} catch (Exception e) {
			return -1;
		}
	}

	private void showToast(final String text) {
		// Toasts go through runOnUiThread, so callbacks on any thread can call this.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
