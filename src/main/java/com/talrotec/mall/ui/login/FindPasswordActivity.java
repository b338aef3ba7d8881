/*
 * Drives the forgotten-password form: a phone number check, an image-code dialog that asks the
 * server to send a code to the phone, a 60-second countdown on the send button, and the final
 * reset request. Every server call shows the loading dialog and hands its result to a callback
 * object built with this activity. The watchers, listeners and timer in this package drive the
 * views through the package-visible getters and fields.
 */
package com.talrotec.mall.ui.login;

import android.app.Dialog;
import android.os.Bundle;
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

public class FindPasswordActivity extends BaseActivity {

	/**
	 * Looks the view up on each call rather than caching it, so it can only be used after the
	 * content view is set in onCreate.
	 */
	final EditText getMobileEditText() {
		return (EditText) findViewById(R.id.findpassword_mobile);
	}

	final Button getSendCodeButton() {
		return (Button) findViewById(R.id.findpassword_send);
	}

	final EditText getMobileCodeEditText() {
		return (EditText) findViewById(R.id.findpassword_code);
	}

	final EditText getPasswordEditText() {
		return (EditText) findViewById(R.id.findpassword_password);
	}

	final EditText getConfirmPasswordEditText() {
		return (EditText) findViewById(R.id.findpassword_confirm_password);
	}

	final Button getResetButton() {
		return (Button) findViewById(R.id.findpassword_reset);
	}

	@Override
	public void initView() {
		// One shared watcher re-evaluates both buttons after an edit to any of the four fields.
		getMobileEditText().addTextChangedListener(textWatcher);
		getMobileCodeEditText().addTextChangedListener(textWatcher);
		getPasswordEditText().addTextChangedListener(textWatcher);
		getConfirmPasswordEditText().addTextChangedListener(textWatcher);
	}

	Dialog dialog;

	/**
	 * Non-null while a countdown runs; the form watcher keeps the send button disabled while it is
	 * set.
	 */
	ResendCountDownTimer countDownTimer;

	private TextWatcher textWatcher = new FindPasswordTextWatcher(this);

	@Override
	public void onClick(View vs) {
		switch (vs.getId()) {
		case R.id.findpassword_send:
			checkMobile(getMobileEditText().getText().toString().trim());
			break;
		case R.id.findpassword_reset:
			validateAndReset();
			break;
		}
	}

	private HttpRequestCallBack<Boolean> checkMobileCallback = new FindPasswordCheckCallback(this);

	private void checkMobile(String mobile) {
		// Disabled before the request so repeated taps cannot send a second check while the first
		// is pending.
		getSendCodeButton().setClickable(false);
		showLoadingDialog();
		JSONObject jo = new JSONObject();
		jo.put("mobile", mobile);
		HttpRequestManager.sendRequest(new HttpRequestURL("https://account.shop.example/checkMobile"), jo, checkMobileCallback,
				Boolean.class);
	}

	private HttpRequestCallBack<VerifyCodeTokenModel> verifyCodeCallback = new FindPasswordTokenCallback(this);

	final void requestVerifyCode() {
		showLoadingDialog();
		JSONObject jo = new JSONObject();
		HttpRequestManager.sendRequest(new HttpRequestURL("https://account.shop.example/verifyCode"), jo, verifyCodeCallback,
				VerifyCodeTokenModel.class);
	}

	final void showVerifyCodeDialog(String token) {
		// A dialog that is already showing is reused, so the refreshed image replaces the old one
		// in place; otherwise a new dialog is built.
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(FindPasswordActivity.this, R.style.subscribeDialog);
			dialog.setContentView(R.layout.dialog_send_code);
		}
		EditText code = (EditText) dialog.findViewById(R.id.verify_code);
		ImageView codeImage = (ImageView) dialog.findViewById(R.id.code_image);
		Button button = (Button) dialog.findViewById(R.id.send_confirm);
		code.addTextChangedListener(new VerifyCodeTextWatcher(this, code, button));
		// The token given to this call is bound into the click listener, so the typed code is sent
		// together with that token.
		button.setOnClickListener(new SendCodeClickListener(this, token, code));
		codeImage.setOnClickListener(new RefreshCodeClickListener(this));
		ImageLoadManager.getInstance()
				.loadImage(codeImage, "https://account.shop.example/verifyCode?token=" + token, 0);
		// Starts disabled until the code watcher sees at least four characters.
		button.setClickable(false);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	private HttpRequestCallBack<String> sendCodeCallback = new FindPasswordResetCallback(this);

	final void requestPasswordCode(String token, String verifyCode) {
		showLoadingDialog();
		JSONObject jo = new JSONObject();
		jo.put("mobile", getMobileEditText().getText().toString().trim());
		jo.put("token", token);
		jo.put("verifyCode", verifyCode);
		HttpRequestManager.sendRequest(new HttpRequestURL("https://account.shop.example/sendPwdCode"), jo, sendCodeCallback,
				String.class);
	}

	final void startCountdown() {
		getSendCodeButton().setClickable(false);
		// Runs sixty seconds in one-second ticks; the timer shows the remaining seconds on the
		// button and re-enables it when done.
		countDownTimer = new ResendCountDownTimer(this, 60000L, 1000L);
		countDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelled here so a running countdown does not touch the views of a destroyed activity.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	private void validateAndReset() {
		// Only the untrimmed password length is checked here: it needs at least six characters.
		if (getPasswordEditText().getText().toString().length() < 6) {
			showToast(R.string.login_password_less);
		} else {
			resetPassword();
		}
	}

	private HttpRequestCallBack<LoginModel> resetPasswordCallback = new FindPasswordLoginCallback(this);

	private void resetPassword() {
		showLoadingDialog();
		JSONObject jo = new JSONObject();
		jo.put("mobile", getMobileEditText().getText().toString().trim());
		jo.put("mobileCode", getMobileCodeEditText().getText().toString().trim());
		jo.put("password", getPasswordEditText().getText().toString().trim());
		jo.put("password1", getConfirmPasswordEditText().getText().toString().trim());
		HttpRequestManager.sendRequest(new HttpRequestURL("https://account.shop.example/resetPwd"), jo, resetPasswordCallback,
				LoginModel.class);
	}

	@Override
	protected void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.activity_find_password);
		init();
		setTitleContent(R.string.findPassword_title);
	}
}
