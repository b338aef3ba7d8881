/*
 * Sign-in screen that posts the trimmed phone number and password to the login endpoint and links
 * to the forgotten-password and registration screens. A shared watcher on both inputs reacts to
 * edits, and the login result goes to a callback object built with this activity.
 */
package com.talrotec.mall.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.LoginModel;
import com.talrotec.mall.ui.common.BaseActivity;

public class LoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		init();
		setTitleContent(R.string.login_title);
	}

	/**
	 * Assigned in initView; null before it runs.
	 */
	EditText mobileEditText;
	EditText passwordEditText;
	Button loginButton;

	private TextWatcher textWatcher = new LoginInputWatcher(this);

	@Override
	public void initView() {
		mobileEditText = (EditText) findViewById(R.id.login_mobile);
		passwordEditText = (EditText) findViewById(R.id.login_password);
		loginButton = (Button) findViewById(R.id.login_login);

		mobileEditText.addTextChangedListener(textWatcher);
		passwordEditText.addTextChangedListener(textWatcher);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_login:
			attemptLogin();
			break;
		case R.id.login_forget_password:
			startActivity(new Intent(this, FindPasswordActivity.class));
			break;
		case R.id.login_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		}
	}

	private void attemptLogin() {
		// The untrimmed password must be 6 to 12 characters, so 5 or 13 shows the length toast.
		// The value sent is trimmed, so surrounding spaces still count toward this check.
		if (passwordEditText.getText().toString().length() > 12 || passwordEditText.getText().toString().length() < 6) {
			showToast(R.string.login_password_less);
			return;
		}
		login(mobileEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
	}

	private HttpRequestCallBack<LoginModel> loginCallback = new LoginResultCallback(this);

	private void login(String mobile, String password) {
		// Shows the loading dialog before the asynchronous request; the result goes to
		// loginCallback.
		showLoadingDialog();
		JSONObject jo = new JSONObject();
		jo.put("mobile", mobile);
		jo.put("password", password);
		HttpRequestManager.sendRequest(new HttpRequestURL("https://account.shop.example/login"), jo, loginCallback, LoginModel.class);
	}

}
