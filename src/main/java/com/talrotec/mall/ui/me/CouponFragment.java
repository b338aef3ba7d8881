/*
 * Shows one kind of coupon, picked by the coupon_index argument, in a plain list. onViewCreated
 * reads the index first because initView passes it to the adapter and loadCoupons uses it to
 * choose the URL. showCoupons swaps in whatever list it is given.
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
import com.talrotec.mall.logic.http.UrlConfig;
import com.talrotec.mall.model.CouponListModel;
import com.talrotec.mall.model.CouponModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.me.adapter.CouponItemAdapter;

import java.util.List;

/**
 * 优惠券列表，参数 coupon_index：0 未使用，1 已使用，2 已过期（与 CouponListActivity.tabTitle 同序）
 */
public class CouponFragment extends BaseFragment {

	/**
	 * Indexed by couponIndex, so the order must match the argument values; an index outside 0 to 2
	 * throws ArrayIndexOutOfBoundsException in loadCoupons.
	 */
	private static final String[] COUPON_URLS = { UrlConfig.NOT_USE_COUPON, UrlConfig.HAS_USE_COUPON,
			UrlConfig.OUT_DATE_COUPON };

	private ListView listView;

	private CouponItemAdapter adapter;

	private int couponIndex;

	private HttpRequestCallBack<CouponListModel> couponCallBack = new CouponListCallBack(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.coupon_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getArguments must be non-null; a missing key reads as 0, the unused kind.
		couponIndex = getArguments().getInt("coupon_index");
		initView(view);
		loadCoupons();
	}

	@Override
	public void initView(View view) {
		listView = (ListView) view.findViewById(R.id.list_view);
		adapter = new CouponItemAdapter(getActivity());
		adapter.setType(couponIndex);
		listView.setAdapter(adapter);
	}

	private void loadCoupons() {
		// The request body is an empty JSON object; only the URL differs per kind.
		HttpRequestManager.sendRequest(new HttpRequestURL(COUPON_URLS[couponIndex]), new JSONObject(),
				couponCallBack, CouponListModel.class);
	}

	void showCoupons(List<CouponModel> coupons) {
		// No paging here: each result replaces the whole list.
		adapter.setDataList(coupons);
	}

	@Override
	public void onClick(View v) {
	}
}
