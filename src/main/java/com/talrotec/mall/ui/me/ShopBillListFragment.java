/*
 * Shows one bill's detail for either the not-settled or the settled tab: a header summarising the
 * bill plus a paged list of its orders. onActivityCreated reads the "bill_tab" and "bill_id"
 * arguments and sends the first request. ShopBillDetailCallBack feeds each response back through
 * showBillDetail, and ShopBillRefreshListener changes pageNo before each reload. pageNo,
 * billAdapter and refreshListView are package-private because those helper classes read and write
 * them.
 */
package com.talrotec.mall.ui.me;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.BillDetailModel;
import com.talrotec.mall.model.OrderModel;
import com.talrotec.mall.model.ShopBillDetailModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.Mode;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.OnRefreshListener2;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.me.adapter.BillDetailAdapter;
import com.talrotec.mall.ui.me.view.BillHasSettleHeader;
import com.talrotec.mall.ui.me.view.BillNotSettleHeader;
import com.talrotec.mall.util.StringUtil;

import java.util.List;

public class ShopBillListFragment extends BaseFragment{
	PullToRefreshListView refreshListView;
	private ListView listView;
	private BillNotSettleHeader notSettleHeader;
	private BillHasSettleHeader hasSettleHeader;
	BillDetailAdapter billAdapter;
	private int settleType;
	private long billId;
	
	/**
	 * Zero-based page index sent with each request; 0 makes the list be replaced, and any other
	 * value makes the page be appended.
	 */
	int pageNo = 0; 
	
	private AdapterView.OnItemClickListener itemClickListener = new ShopBillItemClickListener(this);
	
	private OnRefreshListener2<ListView> refreshListener = new ShopBillRefreshListener(this);
	
	private HttpRequestCallBack<ShopBillDetailModel> detailCallBack = new ShopBillDetailCallBack(this);
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bill_detail_list, null);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// A missing argument reads as 0 from the Bundle, which selects the not-settled tab and
		// bill id 0; both values must be set before loadBillDetail puts them into the request.
		settleType = getArguments().getInt("bill_tab");
		billId = getArguments().getLong("bill_id");
		
		loadBillDetail();
	}
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void initView(View view) {
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_list_view);
		refreshListView.setOnRefreshListener(refreshListener);
		// Starts with both pull directions enabled; ShopBillDetailCallBack narrows this once the
		// total order count is known.
		refreshListView.setMode(Mode.BOTH);
		
		listView = refreshListView.getRefreshableView();
		listView.setDivider(new ColorDrawable(this.getResources().getColor(R.color.bg)));
		listView.setDividerHeight(StringUtil.dip2px(getActivity(), 0f));
		listView.setCacheColorHint(this.getResources().getColor(R.color.bg));
		listView.setSelector(new ColorDrawable(this.getResources().getColor(R.color.bg)));
		listView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Builds the header that matches settleType and keeps it in the matching field so
	 * refreshHeader can fill it later; only the field for the current settleType is set.
	 */
	private LinearLayout createHeaderView() {
		LinearLayout headerView = null;
		if(settleType==0){ //未结算
			notSettleHeader = new BillNotSettleHeader(this.getActivity());
			headerView = notSettleHeader;
		}else{  //已结算
			hasSettleHeader = new BillHasSettleHeader(getActivity());
			headerView = hasSettleHeader;
		}
		return headerView;
	}
	
	/**
	 * Relies on createHeaderView having run, which showBillDetail ensures by calling showOrders
	 * first.
	 */
	private void refreshHeader(BillDetailModel detail){
		if(settleType==0){ //未结算
			notSettleHeader.initData(detail);
		}else{  //已结算
			hasSettleHeader.initData(detail);
		}
	}
	
	void showBillDetail(ShopBillDetailModel detail){
		showOrders(detail.getOrderList());
		refreshHeader(detail.getDetail());
	}
	
	private void showOrders(List<OrderModel> orderList){
		// The adapter and header are created lazily on the first response, so the header only
		// appears once data arrives; the header is added before setAdapter because older ListView
		// versions reject addHeaderView after an adapter is set.
		if(billAdapter==null){
			billAdapter = new BillDetailAdapter(getActivity());
			billAdapter.setSettleType(settleType);
			LinearLayout headerView = createHeaderView();
			listView.addHeaderView(headerView);
			listView.setAdapter(billAdapter);
		}
		if(pageNo==0){
			billAdapter.setDataList(orderList);
		}else{
			billAdapter.appendList(orderList);
		}
	}

	final void loadBillDetail(){
		JSONObject paramsJson = new JSONObject();
		paramsJson.put("id", billId);
		paramsJson.put("isSettle", settleType);
		paramsJson.put("pageNo", pageNo);
		// Requests 10 orders per page; the pageNo sent is whatever the refresh listener last set.
		paramsJson.put("pageSize", 10);
		HttpRequestURL params = new HttpRequestURL("https://api.mall.example/merchantCustomer/detail");
		HttpRequestManager.sendRequest(params, paramsJson, detailCallBack, ShopBillDetailModel.class);
	}
}
