/*
 * Shows one status page of orders in a pull-to-refresh list. The fragment is given its status
 * filter through initStatus, and once its view exists it requests the first page. Results come
 * back through OrderListRequestCallBack, and showOrders either installs a new adapter or appends
 * to the current one, depending on pageNo. pageNo, listView and orderAdapter are package-visible
 * so the listener and callback classes built with this fragment can reach them.
 */
package com.talrotec.mall.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.OrderItemModel;
import com.talrotec.mall.model.OrderListModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;

import java.util.List;

public class OrderListFragment extends BaseFragment {

    PullToRefreshListView listView;
    private TextView footerText;
    /**
     * Sent as the "status" field of every request; it must be set through initStatus before the
     * view is created.
     */
    private String status = "";
    /**
     * A value of 0 makes showOrders replace the list instead of appending.
     */
    int pageNo = 0;
    OrderStatusItemAdapter orderAdapter;
    private OrderStatusItemAdapter.OrderChangeListener orderChangeListener = new OrderListStatusChangeListener(this);
    private HttpRequestCallBack<OrderListModel> requestCallBack = new OrderListRequestCallBack(this);

    private void bindListeners() {
        listView.setOnItemClickListener(new OrderListNoopItemClickListener(this));
        // Pulling in either direction is reported to OrderListRefreshListener, since initView
        // enables Mode.BOTH.
        listView.setOnRefreshListener(new OrderListRefreshListener(this));
        listView.setOnItemClickListener(new OrderListItemClickListener(this));
    }

    /**
     * A missing adapter or page 0 creates a new adapter sized to the screen width, with the
     * status-change listener attached; any later page is appended through addMore.
     */
    final void showOrders(List<OrderItemModel> list) {
        if (orderAdapter == null || pageNo == 0) {
            orderAdapter = new OrderStatusItemAdapter(getActivity(), list, getActivity().getWindowManager().getDefaultDisplay().getWidth());
            orderAdapter.setListener(orderChangeListener);
            listView.setAdapter(orderAdapter);
        } else {
            orderAdapter.addMore(list);
        }
    }

    /**
     * Requests the current pageNo with 10 orders per page and the fragment's status filter; the
     * reply goes to requestCallBack.
     */
    final void requestOrders() {
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", status);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", 10);
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/bOrder/list"), jsonObject, requestCallBack, OrderListModel.class);
    }

    public void initStatus(String status) {
        this.status = status;
    }

    @Override
    public void initView(View v) {
        listView = (PullToRefreshListView) v.findViewById(R.id.order_listview);
        // Enables pulling from both the top and the bottom of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        footerText = (TextView) v.findViewById(R.id.footer_text);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_speedy_order, null);
        return v;
    }

    /**
     * Looks up the views, binds the listeners, and only then sends the first request, so the
     * result has a list to show in.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        bindListeners();
        requestOrders();
    }
}
