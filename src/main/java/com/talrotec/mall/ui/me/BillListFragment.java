/*
 * Loads bills ten at a time into a pull-to-refresh list. onViewCreated wires the list, adapter,
 * refresh and item-click listeners, then sends the first request; showBills then replaces or
 * extends the adapter data depending on pageNo.
 */
package com.talrotec.mall.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.logic.http.UrlConfig;
import com.talrotec.mall.model.BillListModel;
import com.talrotec.mall.model.ShopBillModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.me.adapter.BillShopAdapter;

import java.util.List;

/**
 * 账单列表：每行一个商家，点击进入该商家的账单明细
 */
public class BillListFragment extends BaseFragment {

	PullToRefreshListView pullToRefreshListView;

	BillShopAdapter adapter;

	/**
	 * Page sent by requestBills and read again by showBills when the result arrives, so it must
	 * not change between the two.
	 */
	int pageNo = 0;

	private HttpRequestCallBack<BillListModel> billCallBack = new BillListCallBack(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null root, the layout_ attributes on the XML root element are ignored.
		return inflater.inflate(R.layout.fragment_shop_bill, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		// showBills uses the adapter, so the view must be set up before the first request goes
		// out.
		requestBills();
	}

	@Override
	public void initView(View view) {
		pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.refresh_view);
		pullToRefreshListView.setOnRefreshListener(new BillListRefreshListener(this));
		adapter = new BillShopAdapter(getActivity());
		pullToRefreshListView.setAdapter(adapter);
		pullToRefreshListView.setOnItemClickListener(new BillItemClickListener(this));
	}

	void requestBills() {
		JSONObject param = new JSONObject();
		param.put("pageNo", pageNo);
		param.put("pageSize", 10);
		HttpRequestManager.sendRequest(new HttpRequestURL(UrlConfig.BILL_LIST), param, billCallBack,
				BillListModel.class);
	}

	void showBills(List<ShopBillModel> bills) {
		// Page 0 replaces the rows, as after a refresh; any later page appends, so page 1 adds its
		// rows below those of page 0.
		if (pageNo == 0) {
			adapter.setDataList(bills);
		} else {
			adapter.appendList(bills);
		}
	}

	@Override
	public void onClick(View v) {
	}
}
