/*
 * Shows the user's bonus balance, sign-in state and recent bonus records, and lets the user sign
 * in. onCreate fetches the bonus details, and their callback fills the counts, sets the sign state
 * and rebuilds the list. Tapping the sign area sends a sign-in request only while signLayout is
 * not selected. A successful sign-in notifies observers and fetches the details again so the
 * totals refresh. Each request shows the loading dialog, and each callback dismisses it on both
 * success and failure.
 */
package com.talrotec.mall.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.BonusModel;
import com.talrotec.mall.model.TrajectoryModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.me.adapter.CoinItemAdapter;
import com.talrotec.mall.util.AppUtils;
import com.talrotec.mall.util.Constants;

import java.util.List;

public class CoinActivity extends BaseActivity {
	private TextView useRuleText;
	private TextView signCount;
	private TextView searchMore;
	private TextView totalCount;
	private CoinItemAdapter adapter;
	private TextView signLabel;
	private ListView listView;
	private LinearLayout signLayout;

	/**
	 * On success the label switches to the signed text at once. requestBonusDetails then reloads
	 * the balance and the list, and its callback sets the sign state again from the server's
	 * answer.
	 */
	private HttpRequestCallBack<String> signCallBack = new HttpRequestCallBack<String>() {
		public void signSuccess(String result, boolean isLoadMore) {
			dismissLoadingDialog();
			signCount.setVisibility(View.GONE);
			signLabel.setText("已签到");
			// Content observers registered for Constants.SIGN_URI are notified that the sign state
			// has changed.
			getContentResolver().notifyChange(Constants.SIGN_URI, null);
			requestBonusDetails();
		}

		public void onRequestFailed(String errorMsg) {
			dismissLoadingDialog();
			showToast(errorMsg);
		};

		@Override
		public void onRequestSuccess(String result, boolean isLoadMore) {
			signSuccess(result, isLoadMore);
		}
	};

	private void requestSign() {
		showLoadingDialog();
		JSONObject jsonObject = new JSONObject();
		HttpRequestManager.sendRequest(
				new HttpRequestURL("https://api.mall.example/personalBonus/goSigned"), jsonObject,
				signCallBack, String.class);
	}

	private void showTrajectoryList(List<TrajectoryModel> trajectoryList) {
		listView.setVisibility(View.VISIBLE);
		// A fresh adapter is built on every call, so each reload replaces the list instead of
		// appending to it.
		adapter = new CoinItemAdapter(this);
		adapter.setDataList(trajectoryList);
		listView.setAdapter(adapter);
	}

	private HttpRequestCallBack<BonusModel> bonusCallBack = new HttpRequestCallBack<BonusModel>() {
		public void bonusSuccess(BonusModel model, boolean isLoadMore) {
			dismissLoadingDialog();
			signCount.setText("+" + model.getBonus());
			totalCount.setText(String.valueOf(model.getCurBonus()));
			// A getIsLogin() value of 0 is treated as not yet signed, and the sign count is shown.
			// Any other value shows the signed label and selects signLayout, which onClick checks
			// before sending a sign-in.
			if (model.getIsLogin() == 0) {
				signLabel.setVisibility(View.VISIBLE);
				signCount.setVisibility(View.VISIBLE);
			} else {
				signCount.setVisibility(View.GONE);
				signLabel.setVisibility(View.VISIBLE);
				signLabel.setText("已签到");
				signLayout.setSelected(true);
			}
			showTrajectoryList(model.getTrajectoryList());
		};

		@Override
		public void onRequestFailed(String errorMsg) {
			dismissLoadingDialog();
			showToast(errorMsg);
		}

		@Override
		public void onRequestSuccess(BonusModel model, boolean isLoadMore) {
			bonusSuccess(model, isLoadMore);
		}
	};

	private void requestBonusDetails() {
		showLoadingDialog();
		JSONObject jsonObject = new JSONObject();
		HttpRequestManager.sendRequest(new HttpRequestURL(
				"https://api.mall.example/personalBonus/queryMyBonusDetails"), jsonObject,
				bonusCallBack, BonusModel.class);
	}

	@Override
	public void initView() {
		useRuleText = (TextView) findViewById(R.id.use_rule);
		totalCount = (TextView) findViewById(R.id.total_count);
		searchMore = (TextView) findViewById(R.id.search_more);
		signLayout = (LinearLayout) findViewById(R.id.sign);
		signCount = (TextView) findViewById(R.id.sign_count);
		signLabel = (TextView) findViewById(R.id.sign_label);
		listView = (ListView) findViewById(R.id.list_view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign:
			// The pressed background is applied on every tap, even when the user has already
			// signed. Only an unselected layout sends the sign request.
			signLayout.setBackgroundResource(R.drawable.sign_press_btn);
			if (!signLayout.isSelected()) {
				requestSign();
			}
			break;
		case R.id.use_rule:
			AppUtils.toWebViewActivity(this, null,
					"http://m.mall.example/bonusDetails.html");
			break;
		case R.id.search_more:
			startActivity(new Intent(this, IncomeMessageActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_coin);
		init();
		setTitleContent("我的材宝");
		setTitleBackgroundColor(R.color.title_back);
		mLeftImg.setImageResource(R.drawable.back_coin);
		mTitle.setTextColor(getResources().getColor(R.color.title));
		mTitle.setTextColor(getResources().getColor(R.color.title));
		requestBonusDetails();

	}
}
