/*
 * Shows the system message box as a pull-to-refresh list, loading ten messages per page. Pull-down
 * reloads page 0 and replaces the list; pull-up asks for the page after the last one loaded and
 * appends it. The refresh listener sets isRefreshing before calling requestMessages, and the
 * request callback passes results to showMessages; both methods read that flag.
 */
package com.talrotec.mall.ui.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.SystemMessageListModel;
import com.talrotec.mall.model.SystemMessageModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.MsgWebViewActivity;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.Mode;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.main.adapter.SystemMessageAdapter;

import java.util.List;

public class SystemMessageActivity extends BaseActivity {

	/**
	 * pageNo is the page most recently requested. loadedPageNo is the last page actually shown and
	 * is advanced only in showMessages.
	 */
	private int pageNo = 0;
	private int loadedPageNo = 0;
	/**
	 * Starts as true, so the first request from onCreate fetches page 0 and replaces the list.
	 */
	boolean isRefreshing = true;
	PullToRefreshListView refreshListView;
	private ListView listView;
	SystemMessageAdapter messageAdapter;
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new SystemMessageRefreshListener(this);

	private HttpRequestCallBack<SystemMessageListModel> messageCallBack = new SystemMessageRequestCallBack(this);

	/**
	 * With loadedPageNo at 1, a pull-up requests page 2. If that request fails, loadedPageNo stays
	 * at 1, and the next pull-up asks for page 2 again.
	 */
	final void requestMessages() {
		if (isRefreshing) {
			pageNo = 0;
		} else {
			pageNo = loadedPageNo + 1;
		}
		JSONObject requestJson = new JSONObject();
		requestJson.put("pageNo", pageNo);
		requestJson.put("pageSize", 10);
		HttpRequestManager.sendRequest(new HttpRequestURL("http://shop.example/messageBox/get_messagebox"), requestJson, messageCallBack, SystemMessageListModel.class);
	}

	/**
	 * Creates the adapter on first use, so messageAdapter is non-null before the request callback
	 * reads its count.
	 */
	final void showMessages(List<SystemMessageModel> datas) {
		if (null == messageAdapter) {
			messageAdapter = new SystemMessageAdapter(SystemMessageActivity.this);
			listView.setAdapter(messageAdapter);
		}
		loadedPageNo = pageNo;
		if (isRefreshing) {
			messageAdapter.setDataList(datas);
		} else {
			messageAdapter.appendList(datas);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		init();
		setTitleContent(R.string.system_message_title);
		requestMessages();
	}

	@Override
	public void initView() {
		refreshListView = (PullToRefreshListView) this.findViewById(R.id.pulllist);
		refreshListView.setMode(Mode.BOTH);
		refreshListView.setOnRefreshListener(refreshListener);
		listView = refreshListView.getRefreshableView();
		listView.setCacheColorHint(getResources().getColor(R.color.divider_color));
		listView.setSelector(new ColorDrawable(getResources().getColor(R.color.divider_color)));
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
		listView.setDividerHeight(0);
	}

	public void toMessageDetail(String title, long id) {
		Intent intent = new Intent(this, MsgWebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("obj_id", id);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

	}

}
