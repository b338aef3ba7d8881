/*
 * Pages through the user's saved goods ten at a time and lets a long press remove one.
 * loadCollects picks the page from the refreshing flag and showGoods uses the same flag to replace
 * or append rows. cancelCollect sends the removal with refreshing already set, so the next load
 * starts again at page 0. The refresh, click, long-click and delete listeners all receive this
 * fragment.
 */
package com.talrotec.mall.ui.me;

import android.app.Dialog;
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
import com.talrotec.mall.logic.http.UrlConfig;
import com.talrotec.mall.model.CollectGoodsListModel;
import com.talrotec.mall.model.CollectGoodsModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.MyDialog;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.me.adapter.CollectGoodsAdapter;

import java.util.List;

/**
 * 收藏的商品：分页列表，长按取消收藏
 */
public class CollectGoodsFragment extends BaseFragment {

	PullToRefreshListView pullToRefreshListView;

	CollectGoodsAdapter adapter;

	/** true 从第一页重新加载，false 加载下一页 */
	boolean refreshing = true;

	int selectedPosition;

	/**
	 * Page of the most recent request; it advances when a request is sent, not when it succeeds.
	 */
	private int pageNo = 0;

	private HttpRequestCallBack<CollectGoodsListModel> listCallBack = new CollectGoodsListCallBack(this);

	private HttpRequestCallBack<String> deleteCallBack = new CollectGoodsDeleteCallBack(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.collect_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		loadCollects();
	}

	@Override
	public void initView(View view) {
		pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.refresh_view);
		pullToRefreshListView.setOnRefreshListener(new CollectGoodsRefreshListener(this));
		adapter = new CollectGoodsAdapter(getActivity());
		pullToRefreshListView.setAdapter(adapter);
		// Listeners go on the inner ListView that the refresh wrapper holds.
		ListView listView = pullToRefreshListView.getRefreshableView();
		listView.setOnItemClickListener(new CollectGoodsItemClickListener(this));
		listView.setOnItemLongClickListener(new CollectGoodsItemLongClickListener(this));
	}

	void loadCollects() {
		// With refreshing true the page resets to 0; with it false, after pages 0 and 1 were
		// requested, the next request asks for page 2.
		pageNo = refreshing ? 0 : pageNo + 1;
		JSONObject param = new JSONObject();
		param.put("pageNo", pageNo);
		param.put("pageSize", 10);
		HttpRequestManager.sendRequest(new HttpRequestURL(UrlConfig.COLLECT_GOODS_LIST), param,
				listCallBack, CollectGoodsListModel.class);
	}

	void cancelCollect(long id) {
		showLoadingDialog();
		// 删除后从第一页重新加载
		refreshing = true;
		JSONObject param = new JSONObject();
		// The removal is keyed by the product index.
		param.put("productIdx", id);
		HttpRequestManager.sendRequest(new HttpRequestURL(UrlConfig.CANCEL_COLLECT_GOODS), param,
				deleteCallBack, String.class);
	}

	void showCancelDialog(int position, long id) {
		final Dialog dialog = new MyDialog(getActivity(), R.style.MyDialog);
		dialog.setContentView(R.layout.delete_item_dialog);
		// The confirm listener carries the dialog and the position and id of the long-pressed row.
		dialog.findViewById(R.id.ok).setOnClickListener(new CollectGoodsDeleteClickListener(this, dialog, position, id));
		dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the dialog; nothing is sent.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	void showGoods(List<CollectGoodsModel> goods) {
		// The same flag that chose page 0 in loadCollects decides replace versus append, so it
		// must not change while a request is pending.
		if (refreshing) {
			adapter.setDataList(goods);
		} else {
			adapter.appendList(goods);
		}
	}

	@Override
	public void onClick(View v) {
	}
}
