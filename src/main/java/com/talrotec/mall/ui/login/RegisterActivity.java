/*
 * Drives phone registration: a number check, an image-code dialog that requests a code sent to the
 * phone, a 60-second countdown on the send button, and the final registration request with an
 * optional invite code. Each server call shows the loading dialog and hands its result to a
 * callback object built with this activity. The watchers, listeners and timer in this package
 * reach back through the package-visible fields.
 */
package com.talrotec.mall.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.LoginModel;
import com.talrotec.mall.model.VerifyCodeTokenModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.util.StringUtil;

public class RegisterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		init();
		setTitleContent(R.string.register_title);
	}

	/**
	 * Assigned in initView from activity_register, including ids that are also named for the login
	 * and forgotten-password screens.
	 */
	EditText mobileEditText;
	Button sendCodeButton;
	EditText mobileCodeEditText;
	EditText passwordEditText;
	EditText confirmPasswordEditText;
	private EditText inviteCodeEditText;
	Button registerButton;

	/**
	 * Kept so that a dialog already on screen can be reused when a new image code arrives.
	 */
	Dialog captchaDialog;

	RegisterCountDownTimer countDownTimer;

	private TextWatcher textWatcher = new RegisterFormWatcher(this);

	@Override
	public void initView() {
		mobileEditText = (EditText) findViewById(R.id.register_mobile);
		sendCodeButton = (Button) findViewById(R.id.findpassword_send);
		mobileCodeEditText = (EditText) findViewById(R.id.verify_code);
		passwordEditText = (EditText) findViewById(R.id.login_password);
		confirmPasswordEditText = (EditText) findViewById(R.id.register_confirm_password);
		inviteCodeEditText = (EditText) findViewById(R.id.register_invite_code);
		registerButton = (Button) findViewById(R.id.login_register);

		// The invite code has no watcher, so edits to that field alone do not trigger a recheck.
		mobileEditText.addTextChangedListener(textWatcher);
		mobileCodeEditText.addTextChangedListener(textWatcher);
		passwordEditText.addTextChangedListener(textWatcher);
		confirmPasswordEditText.addTextChangedListener(textWatcher);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findpassword_send:
			checkMobile(mobileEditText.getText().toString().trim());
			break;
		case R.id.login_register:
			validateAndRegister();
			break;
		}
	}

	private HttpRequestCallBack<Boolean> checkMobileCallback = new RegisterCheckCallback(
			this);

	/**
	 * 验证手机号码是否注册
	 */
	private void checkMobile(String mobile) {
		// Disabled first so a second tap cannot start another check while this one is pending.
		sendCodeButton.setClickable(false);
		showLoadingDialog();
		JSONObject jo = new JSONObject();
		jo.put("mobile", mobile);
		HttpRequestManager.sendRequest(new HttpRequestURL(
				"https://account.shop.example/checkMobile"), jo, checkMobileCallback,
				Boolean.class);
	}

	private HttpRequestCallBack<VerifyCodeTokenModel> verifyCodeCallback = new RegisterTokenCallback(this);

	final void requestVerifyCode() {
		showLoadingDialog();
		JSONObject jo = new JSONObject();
		// Sent with an empty JSON body; the response is handled by verifyCodeCallback.
		HttpRequestManager.sendRequest(new HttpRequestURL(
				"https://account.shop.example/verifyCode"), jo, verifyCodeCallback,
				VerifyCodeTokenModel.class);
	}

	final void showCaptchaDialog(String token) {
		// A new dialog is built only when none is showing; otherwise the visible one gets a fresh
		// image and fresh listeners bound to the new token.
		if (captchaDialog == null || !captchaDialog.isShowing()) {
			captchaDialog = new Dialog(RegisterActivity.this, R.style.subscribeDialog);
			captchaDialog.setContentView(R.layout.dialog_send_code);
		}
		EditText code = (EditText) captchaDialog.findViewById(R.id.verify_code);
		ImageView codeImage = (ImageView) captchaDialog.findViewById(R.id.code_image);
		Button button = (Button) captchaDialog.findViewById(R.id.send_confirm);
		code.addTextChangedListener(new RegisterCodeInputWatcher(this,code, button));
		button.setOnClickListener(new RegisterSubmitClickListener(this,token, code));
		codeImage.setOnClickListener(new RegisterButtonClickListener(this));
		ImageLoadManager.getInstance().loadImage(codeImage,
				"https://account.shop.example/verifyCode?token=" + token, 0);
		// The confirm button starts disabled until the code watcher enables it.
		button.setClickable(false);
		if (!captchaDialog.isShowing()) {
			captchaDialog.show();
		}
	}

	private HttpRequestCallBack<String> sendCodeCallback = new RegisterResultCallback(this);

	final void sendVerifyCode(String token, String verifyCode) {
		showLoadingDialog();
		JSONObject jo = new JSONObject();
		// The typed image code travels with the token it was issued for, along with the trimmed
		// phone number.
		jo.put("mobile", mobileEditText.getText().toString().trim());
		jo.put("token", token);
		jo.put("verifyCode", verifyCode);
		HttpRequestManager.sendRequest(new HttpRequestURL(
				"https://account.shop.example/sendVerifyCode"), jo, sendCodeCallback,
				String.class);
	}

	final void startCountdown() {
		sendCodeButton.setClickable(false);
		// Runs sixty seconds at one-second ticks; onDestroy cancels it so it cannot outlive the
		// activity.
		countDownTimer = new RegisterCountDownTimer(this,60000L, 1000L);
		countDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	private void validateAndRegister() {
		// The checks run in order: the trimmed passwords must match, then the untrimmed password
		// needs at least six characters. For example, matching five-character passwords show the
		// length toast.
		if (!StringUtil.equals(passwordEditText.getText().toString().trim(),
				confirmPasswordEditText.getText().toString().trim())) {
			showToast(R.string.login_password_diff);
		} else if (passwordEditText.getText().toString().length() < 6) {
			showToast(R.string.login_password_less);
		} else {
			register();
		}
	}

	private HttpRequestCallBack<LoginModel> registerCallback = new RegisterLoginCallback(this);

	private void register() {
		showLoadingDialog();
		JSONObject jo = new JSONObject();
		jo.put("mobile", mobileEditText.getText().toString().trim());
		jo.put("mobileCode", mobileCodeEditText.getText().toString().trim());
		jo.put("password", passwordEditText.getText().toString().trim());
		jo.put("password1", passwordEditText.getText().toString().trim());
		// The invite code is optional and is added only when it is non-blank after trimming.
		if (!TextUtils.isEmpty(inviteCodeEditText.getText().toString().trim())) {
			jo.put("inviteCode", inviteCodeEditText.getText().toString().trim());
		}
		HttpRequestManager.sendRequest(new HttpRequestURL(
				"https://account.shop.example/regMobile"), jo, registerCallback,
				LoginModel.class);
	}
}
