/*
 * Shows the handling history of one order, looked up by the order number in the "order_no" extra.
 * onCreate sets up the views and title, then loadOrderProcess posts the number. processCallBack
 * dismisses the loading dialog and passes the returned list to showOrderProcess, which binds it
 * through a new adapter on the list view.
 */
package com.talrotec.mall.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.OrderStatusProcessListModel;
import com.talrotec.mall.model.OrderStatusProcessModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.order.adapter.OrderStatusProcessAdapter;

import java.util.List;

public class OrderStatusActivity extends BaseActivity {

	private ListView processListView;
	private OrderStatusProcessAdapter processAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_status);

		init();
		setTitleContent("订单跟踪");

		loadOrderProcess(getIntent().getStringExtra("order_no"));
	}

	@Override
	public void initView() {
		processListView = (ListView) findViewById(R.id.list_view);
	}

	/**
	 * No click handling; the screen only displays the list.
	 */
	@Override
	public void onClick(View v) {
	}

	private void loadOrderProcess(String orderNo) {
		showLoadingDialog();
		JSONObject params = new JSONObject();
		params.put("orderNo", orderNo);
		HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/bOrder/getOrderHandleProcessList"),
				params, processCallBack, OrderStatusProcessListModel.class);
	}

	private HttpRequestCallBack<OrderStatusProcessListModel> processCallBack
			= new HttpRequestCallBack<OrderStatusProcessListModel>() {
		@Override
		public void onRequestSuccess(OrderStatusProcessListModel object, boolean isSame) {
			// The dialog is dismissed before the returned list is read, so it closes ahead of
			// binding.
			dismissLoadingDialog();
			showOrderProcess(object.getOrderHandleProcessList());
		}
		@Override
		public void onRequestFailed(String errorInfo) {
			dismissLoadingDialog();
			showToast(errorInfo);
		}
	};

	private void showOrderProcess(List<OrderStatusProcessModel> processList) {
		// Each call builds a fresh adapter instead of updating the old one, so the whole list is
		// replaced.
		processAdapter = new OrderStatusProcessAdapter(this);
		processAdapter.setDataList(processList);
		processListView.setAdapter(processAdapter);
	}
}
