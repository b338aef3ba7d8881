/*
 * Lets the user redeem a typed code for a coupon. The button listener set in onCreate trims the
 * input and posts it as redeemCode. On success the callback opens ExchangeSuccessActivity, passing
 * the returned merchant coupon as the "merchantCoupon" extra. On failure it shows the server's
 * message as a toast. The about layout opens a web page through AppUtils.
 */
package com.talrotec.mall.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.ExchangeListModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.util.AppUtils;

/**
 * 兑换码
 */

public class ExchangeCodeActivity extends BaseActivity {
	private EditText codeInput;
	private Button exchangeButton;
	private LinearLayout aboutLayout;

	private void openSuccessPage(ExchangeListModel exchangeListModel) {
		Intent intent = new Intent(this, ExchangeSuccessActivity.class);
		intent.putExtra("merchantCoupon",
				exchangeListModel.getMerchantCoupon());
		startActivity(intent);
	}

	private HttpRequestCallBack<ExchangeListModel> exchangeCallBack = new HttpRequestCallBack<ExchangeListModel>() {
		public void exchangeSuccess(ExchangeListModel exchangeListModel,
				boolean isLoadMore) {
			// The success page is started before the loading dialog is dismissed. Nothing here
			// finishes this activity, so it stays beneath the success page.
			openSuccessPage(exchangeListModel);
			dismissLoadingDialog();
		}

		@Override
		public void onRequestFailed(String errorMsg) {
			dismissLoadingDialog();
			showToast(errorMsg);
		}

		@Override
		public void onRequestSuccess(ExchangeListModel exchangeListModel,
				boolean isLoadMore) {
			exchangeSuccess(exchangeListModel, isLoadMore);
		}
	};

	private void submitRedeemCode(String redeemCode) {
		showLoadingDialog();
		JSONObject jsonObject = new JSONObject();
		// The code is only trimmed before sending, so an empty input is still posted and left for
		// the server to answer.
		jsonObject.put("redeemCode", redeemCode);
		HttpRequestManager.sendRequest(new HttpRequestURL(
				"https://api.mall.example//coupon/receiveRedeemCoupon"), jsonObject, exchangeCallBack,
				ExchangeListModel.class);
	}

	@Override
	public void initView() {
		codeInput = (EditText) findViewById(R.id.exchange_code_text);
		exchangeButton = (Button) findViewById(R.id.exchange_btn);
		aboutLayout = (LinearLayout) findViewById(R.id.about_layout);
		// A view holds a single click listener. onCreate sets another listener on this button
		// after init(), which replaces this one, so button taps go straight to submitRedeemCode
		// and not through onClick.
		exchangeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_layout:
			AppUtils.toWebViewActivity(this, null,
					"http://m.mall.example/cdkey.html");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_code);
		init();
		setTitleContent("示例商城兑换码");
		exchangeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitRedeemCode(codeInput.getText().toString().trim());
			}
		});
	}
}
