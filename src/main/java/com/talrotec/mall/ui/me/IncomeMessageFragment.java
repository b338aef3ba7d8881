/*
 * Lists one type of bonus record in a pull-to-refresh list, ten records per page. The type comes
 * from the "tab" argument. onViewCreated finds the views first, and onActivityCreated then sends
 * the first request. Pulling down reloads page 0 and pulling up asks for the next page. The
 * callback replaces or appends rows, and it allows pulling up only while more records remain.
 */
package com.talrotec.mall.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.BonusListModel;
import com.talrotec.mall.model.TrajectoryModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.me.adapter.CoinItemAdapter;

import java.util.List;

public class IncomeMessageFragment extends BaseFragment {
	private PullToRefreshListView refreshListView;
	private ListView listView;
	/**
	 * Zero-based number of the last requested page. It is advanced before a load-more request and
	 * stepped back if that request fails.
	 */
	private int pageNo;
	private CoinItemAdapter adapter;
	private int bonusType;

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			pageNo = 0;
			requestBonusList();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			pageNo++;
			requestBonusList();
		}
	};
	private HttpRequestCallBack<BonusListModel> bonusListCallBack = new HttpRequestCallBack<BonusListModel>() {
		public void bonusListSuccess(BonusListModel model, boolean isLoadMore) {
			dismissLoadingDialog();
			refreshListView.onRefreshComplete();
			// A null model only ends the refresh animation and leaves the rows and the pull mode
			// unchanged.
			if (model != null) {
				updateList(model.getMyBonusList());
				// For example, with 23 records in total, pages 0, 1 and 2 bring the count to 10,
				// 20 and 23. Both pull directions stay enabled until the count reaches 23, after
				// which only pull-down remains.
				if (adapter.getCount() >= model.getPage().getTotalCounts()) {
					refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				}
			}
		};

		@Override
		public void onRequestFailed(String errorMsg) {
			dismissLoadingDialog();
			refreshListView.onRefreshComplete();
			// Undoing the increment lets the next pull-up retry the same page. pageNo is never
			// pushed below zero.
			if (pageNo > 0) {
				pageNo--;
			}
			showToast(errorMsg);
		}

		@Override
		public void onRequestSuccess(BonusListModel model, boolean isLoadMore) {
			bonusListSuccess(model, isLoadMore);
		}
	};

	private void requestBonusList() {
		showLoadingDialog();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("pageNo", pageNo);
		jsonObject.put("pageSize", 10);
		jsonObject.put("type", bonusType);
		HttpRequestManager.sendRequest(new HttpRequestURL(
				"https://api.mall.example/personalBonus/queryMyBonusList"), jsonObject,
				bonusListCallBack, BonusListModel.class);
	}

	private void updateList(List<TrajectoryModel> list) {
		if (adapter == null) {
			adapter = new CoinItemAdapter(getActivity());
			adapter.setType(bonusType);
			listView.setAdapter(adapter);
		}
		// Page 0 replaces all rows, so a pull-down refresh discards any pages that were appended
		// before it.
		if (pageNo == 0) {
			adapter.setDataList(list);
		} else {
			adapter.appendList(list);
		}
	}

	@Override
	public void initView(View rootView) {
		refreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.list);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(refreshListener);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Read before the first request, because requestBonusList sends bonusType as the type
		// field.
		bonusType = getArguments().getInt("tab", 0);
		requestBonusList();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.income_message_list, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

}
