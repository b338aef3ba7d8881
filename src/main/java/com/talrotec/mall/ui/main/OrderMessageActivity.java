/*
 * Shows a paged list of messages of one type, taken from the "msg_type" intent extra, fetched from
 * the server 10 at a time. The field pageNo is shared by the refresh listener, requestMessages,
 * the response callback and showMessages. Pulling down resets it to 0 and replaces the list, and
 * pulling up raises it and appends. Each response closes the loading dialog and ends the refresh.
 * It also switches the pull mode off at the end of the data and shows a tip when there is nothing
 * to show. Tapping a row marks it read and opens the order detail screen.
 */
package com.talrotec.mall.ui.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.MessageListModel;
import com.talrotec.mall.model.SystemMessageModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.main.adapter.OrderMessageAdapter;
import com.talrotec.mall.ui.order.OrderDetailActivity;
import com.talrotec.mall.util.LoggerUtil;

import java.util.List;

/**
 * 订单消息列表
 */
public class OrderMessageActivity extends BaseActivity {

	private int messageType; // 消息类型

	private PullToRefreshListView refreshListView;
	private ListView listView;
	private OrderMessageAdapter adapter;

	private LinearLayout tipLayout;

	/**
	 * Zero-based page index. It is read again in showMessages when the response arrives, where 0
	 * means replace the list and anything else means append.
	 */
	private int pageNo = 0;// 页码

	@Override
	public void onClick(View arg0) {
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// pull down
			pageNo = 0;
			requestMessages();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// pull up
			pageNo++;
			requestMessages();
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long id) {
			// The click position is one ahead of the adapter index, so position 1 opens adapter
			// item 0.
			toDetail(position - 1);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_message);
		init();
		setTitleContent("订单消息");

		// Falls back to type 2 when the extra is absent.
		messageType = getIntent().getIntExtra("msg_type", 2);

		requestMessages();
	}

	private void requestMessages() {
		showLoadingDialog();
		JSONObject params = new JSONObject();
		params.put("type", messageType);
		params.put("pageNo", pageNo);
		// The page size, together with getTotalCounts in the response, decides when pull-up
		// loading stops.
		params.put("pageSize", 10);

		HttpRequestManager.sendRequest(new HttpRequestURL(
				"https://api.shop.example/messageBox/getMessageBoxListV215"), params, requestCallBack,
				MessageListModel.class);
	}

	private HttpRequestCallBack<MessageListModel> requestCallBack = new HttpRequestCallBack<MessageListModel>() {

		@Override
		public void onRequestSuccess(MessageListModel data, boolean isCached) {
			handleResult(data, isCached);
		}

		@Override
		public void onRequestFailed(String message) {
			// Undoes the increment from onPullUpToRefresh, and never goes below 0.
			if (pageNo > 0) {
				pageNo--;
			}
			dismissLoadingDialog();
			refreshListView.onRefreshComplete();
			showToast(message);
		}

		public void handleResult(MessageListModel result, boolean isCached) {
			dismissLoadingDialog();
			refreshListView.onRefreshComplete();
			if (result != null) {
				MessageListModel messageListModel = result;

				// 绑定数据
				List<SystemMessageModel> dataList = messageListModel
						.getMessageBoxList();
				// This must run before the checks below, because showMessages creates the adapter
				// that they read.
				showMessages(dataList);

				// 设置模式
				if (adapter.getCount() >= messageListModel.getTotalCounts()) {
					refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				}

				// 无数据时显示提示
				if (messageListModel.getTotalCounts() == 0
						&& adapter.getCount() == 0) {
					tipLayout.setVisibility(View.VISIBLE);
					refreshListView.setVisibility(View.GONE);
				}
			}
		}
	};

	@Override
	@SuppressWarnings("deprecation")
	public void initView() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_view);
		refreshListView.setOnRefreshListener(refreshListener);
		listView = refreshListView.getRefreshableView();

		// Sets a transparent cache hint, no pressed highlight and no dividers between rows.
		listView.setCacheColorHint(getResources().getColor(
				R.color.transparent));
		listView.setSelector(new ColorDrawable(0));
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(itemClickListener);

		tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
	}

	/**
	 * 显示订单消息列表
	 */
	private void showMessages(List<SystemMessageModel> dataList) {
		// The adapter is created lazily on the first successful response.
		if (adapter == null) {
			adapter = new OrderMessageAdapter(this);
			listView.setAdapter(adapter);
		}

		if (pageNo == 0) {
			adapter.setDataList(dataList);
		} else {
			adapter.appendList(dataList);
		}
	}

	public void toDetail(int position) {
		// The model is marked read in place, and the refresh makes OrderMessageAdapter redraw the
		// row with the read background.
		SystemMessageModel model = (SystemMessageModel) adapter.getData().get(position);
		model.setIsRead(1);
		adapter.notifyDataSetChanged();
		Intent intent = new Intent(OrderMessageActivity.this,
				OrderDetailActivity.class);
		// Passes the message's object id as the order id for the detail screen.
		intent.putExtra("order_id", adapter.getItem(position)
				.getObjId());
		LoggerUtil.d("OrderMessageActivity", intent.toURI());
		startActivity(intent);
	}

}
