/*
 * Shows a paged list of invite records with pull-to-refresh and opens a share dialog for inviting.
 * Each pull changes pageNo and calls requestInviteRecords. The response comes back to
 * inviteRecordCallBack, which ends the refresh, passes the records to showInviteRecords and sets
 * the pull mode from the total count. pageNo is state shared by all of these: the request sends
 * it, page 0 replaces the list while later pages append, and a failed request rolls it back.
 */
package com.talrotec.mall.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.InviteRecordListModel;
import com.talrotec.mall.model.InviteRecordModel;
import com.talrotec.mall.model.ShareModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.blur.BlurBehind;
import com.talrotec.mall.ui.common.blur.OnBlurCompleteListener;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.main.view.ShareDialog;
import com.talrotec.mall.ui.me.adapter.InviteRecordAdapter;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.util.List;

public class InviteRecordActivity extends BaseActivity implements IWeiboHandler.Response{
	private PullToRefreshListView pullRefreshListView;
	private ListView listView;
	private InviteRecordAdapter adapter;
	private LinearLayout tipLayout;
	/**
	 * Zero-based index of the page last requested. It defaults to 0, so the load from onCreate
	 * fetches the first page and replaces the list.
	 */
	private int pageNo;
	/**
	 * Read from the "share_data" extra. When it is absent, tapping the invite button does nothing.
	 */
	private ShareModel shareModel;
	private ShareDialog shareDialog;
	
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			pageNo = 0;
			requestInviteRecords();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			pageNo++;
			requestInviteRecords();
		}
	};
	
	private HttpRequestCallBack<InviteRecordListModel> inviteRecordCallBack = new HttpRequestCallBack<InviteRecordListModel>() {

        @Override
        public void onRequestSuccess(InviteRecordListModel t, boolean isCache) {
            onRecordsLoaded(t, isCache);
        }

		public void onRecordsLoaded(InviteRecordListModel result, boolean isCache) {
			pullRefreshListView.onRefreshComplete();
			// A null result only ends the refresh animation; the list and the pull mode stay as
			// they were.
			if (result != null) {
				showInviteRecords(result.getInviteRecord());
				// Pull-up is switched off once the adapter holds as many records as the server
				// reports. For example, with 45 records and pages of 20 the count goes 20, 40,
				// then 45, and only after the third page does the mode drop to pull-down only.
				if (adapter.getCount() >= result.getPage().getTotalCounts()) {
					pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				}
			}
		}

		@Override
		public void onRequestFailed(String errorMessage) {
			pullRefreshListView.onRefreshComplete();
			// Undoes the pull-up increment so the next pull asks for the same page again, while a
			// failed first page stays at 0.
			if (pageNo > 0) {
				pageNo--;
			}
			showToast(errorMessage);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_record);
		init();
		setTitleContent("邀请好友");
		shareModel = (ShareModel) getIntent().getSerializableExtra("share_data");
		requestInviteRecords();
	}

	@Override
	public void initView() {
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.refresh_view);
		listView = pullRefreshListView.getRefreshableView();
		pullRefreshListView.setOnRefreshListener(refreshListener);
		tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.invite_btn:
			showShareDialog();
			break;

		default:
			break;
		}
	}
	
	private void showShareDialog(){
        if (null != shareModel) {
            // The dialog is opened from the blur completion callback, so it appears only after
            // BlurBehind has finished with this activity.
            BlurBehind.getInstance().execute(InviteRecordActivity.this,
                    new OnBlurCompleteListener() {
                        @Override
                        public void onBlurComplete() {
                        	// An existing dialog that is not showing is reopened as it is.
                        	// Otherwise a new one is built, initialised with this activity's
                        	// intent and with this activity as the share response handler, shown,
                        	// and only then given the share data.
                        	if(shareDialog != null && !shareDialog.isShowing()){
                        		shareDialog.showMenu();
                        	} else {
                        		shareDialog = new ShareDialog(InviteRecordActivity.this, InviteRecordActivity.this);
                        		shareDialog.init(getIntent(), InviteRecordActivity.this);
                        		shareDialog.showMenu();
                        		shareDialog.setData(shareModel);
                        	}
                        }
                    });
        }
	}
	
	private void showInviteRecords(List<InviteRecordModel> list){
		// The adapter and header are set up on the first result. The header is added before
		// setAdapter, which older ListView versions require.
		if (adapter == null) {
			adapter = new InviteRecordAdapter(this);
			View headerView = LayoutInflater.from(this).inflate(R.layout.invite_record_header, null);
			listView.addHeaderView(headerView);
			listView.setAdapter(adapter);
		}
		// pageNo is read when the response arrives, so page 0 replaces the data and later pages
		// append to it. An empty or null first page hides the list and shows the tip layout
		// instead.
		if(pageNo == 0){
			adapter.setDataList(list);
			if(list == null || list.isEmpty()){
				pullRefreshListView.setVisibility(View.GONE);
				tipLayout.setVisibility(View.VISIBLE);
			}
		}else{
			adapter.appendList(list);
		}
	}
	
	/**
	 * 请求邀请记录
	 * 
	 */
	private void requestInviteRecords(){
		JSONObject data = new JSONObject();
		data.put("pageNo", pageNo);
		// The page size is fixed at 20. The response is parsed into InviteRecordListModel and
		// delivered to inviteRecordCallBack.
		data.put("pageSize", 20);
		HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/personalBonus/inviteRecordList"), data, inviteRecordCallBack,
				InviteRecordListModel.class);
	}
	
	/**
	 * Receives Weibo share results. A null response shows nothing, and codes outside the three
	 * handled ones produce no toast.
	 */
	@Override
	public void onResponse(BaseResponse baseResponse) {
		if (baseResponse != null) {
			// 0: success, 1: cancelled, 2: failed
			switch (baseResponse.errCode) {
				case 0:
					showToast("分享成功");
					break;
				case 1:
					showToast("取消分享");
					break;
				case 2:
					showToast("分享失败" + "Error Message: " + baseResponse.errMsg);
					break;
			}
		}
	}
}
