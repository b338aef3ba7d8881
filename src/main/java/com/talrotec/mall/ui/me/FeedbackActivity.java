/*
 * Collects a feedback message and a contact number and posts them, together with the current city
 * id and the app version, to the feedback endpoint. The submit button calls submitFeedback, which
 * shows the loading dialog and hands the reply to a FeedbackCallBack. A FeedbackTextWatcher is
 * attached to the message box and is given this activity.
 */
package com.talrotec.mall.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.util.DeviceUtils;

@SuppressWarnings("deprecation")
public class FeedbackActivity extends BaseActivity {

	/**
	 * 反馈内容摘要
	 */
	TextView summaryView;

	/**
	 * 反馈内容
	 */
	private EditText contentInput;

	/**
	 * 联系方式
	 */
	private EditText mobileInput;

	/**
	 * One callback instance is created per activity and reused for every submit.
	 */
	private HttpRequestCallBack<String> submitCallback = new FeedbackCallBack(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		init();

		// bindListeners uses contentInput, so it runs after init() has done the view lookups.
		bindListeners();
		showTitle();
	}

	/**
	 * 显示标题
	 */
	private void showTitle() {
		mTitle.setText(getString(R.string.title_feedback));
	}

	private void bindListeners() {
		findViewById(R.id.submit).setOnClickListener(this);
		contentInput.addTextChangedListener(new FeedbackTextWatcher(this));
	}

	/**
	 * 提交反馈
	 */
	private void submitFeedback() {
		// No check on empty content or phone number is made here; whatever the fields hold is sent
		// as is.
		showLoadingDialog();

		JSONObject param = new JSONObject();
		param.put("content", contentInput.getText().toString());
		param.put("mobile", mobileInput.getText().toString());
		// Reads the city from the application's current city; this assumes a current city has
		// already been set.
		param.put("dev_city", MallApplication.getInstance().getCurrentCity().getCityId());
		param.put("app_version", DeviceUtils.getAppVersion(this));

		HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/system/feedback/add"), param,
				submitCallback, String.class);
	}

	@Override
	public void initView() {
		summaryView = (TextView) findViewById(R.id.feedback_summary);
		contentInput = (EditText) findViewById(R.id.feedback_content);
		mobileInput = (EditText) findViewById(R.id.feedback_tel);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			submitFeedback();
			break;
		}
	}

}
