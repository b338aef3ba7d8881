/*
 * Shows paged search results for one search type, products (0) or shops (1), in a pull-to-refresh
 * list. onActivityCreated reads the type and key from the arguments, picks the matching endpoint
 * and requests page 0. requestData posts the city, keyword and page, and SearchResultCallBack
 * passes the reply to onResult. pageNo is shared with the refresh listener and the callback:
 * pull-down and setSearchKey set it to 0, pull-up increments it, and its value decides whether a
 * reply replaces or extends the list.
 */
package com.talrotec.mall.ui.sort;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.SearchResultItemModel;
import com.talrotec.mall.model.SearchResultModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.main.adapter.SearchShopAdapter;
import com.talrotec.mall.ui.sort.adapter.SearchGoodsAdapter;
import com.talrotec.mall.util.StringUtil;

import java.util.List;

public class SearchFragment extends BaseFragment {
    //Params
    int searchType = 0; //搜索类型 0--商品，1--商户
    int pageNo = 0;
    private String searchKey = null;
    /**
     * Set once in onActivityCreated, so requestData depends on that method having run first.
     */
    private String requestUrl = null;

    //Views
    PullToRefreshListView refreshListView;
    private ListView listView;

    //Adapters
    SearchGoodsAdapter goodsAdapter;
    SearchShopAdapter shopAdapter;

    //Listeners
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new SearchFragmentRefreshListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

    //CallBacks
    private HttpRequestCallBack<SearchResultModel> resultCallBack = new SearchResultCallBack(this);


    /**
     * Sends the current searchKey and pageNo with a fixed page size of 10. The callback decides
     * how the reply is shown.
     */
    void requestData() {
        JSONObject params = new JSONObject();
        params.put("cityId", MallApplication.getInstance().getCurrentCity().getCityId());
        params.put("kw", searchKey);
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);

        HttpRequestURL requestURL = new HttpRequestURL(requestUrl);

        HttpRequestManager.sendRequest(requestURL, params, resultCallBack, SearchResultModel.class);
    }

    /**
     * Branches on searchType, so a fragment only ever fills one of its two adapters.
     * SearchItemClickListener picks its adapter by the same type.
     */
    final void onResult(SearchResultModel result) {
        if (searchType == 0) {
            showGoods(result);
        } else {
            showShops(result);
        }
    }


    /**
     * Creates and attaches the adapter on the first reply. Once the adapter holds at least
     * totalCounts rows, pull-up is turned off. For example, with totalCounts 23, pages 0, 1 and 2
     * give 10+10+3 = 23 rows, so the mode drops to PULL_FROM_START. Otherwise both directions stay
     * enabled.
     */
    private void showGoods(SearchResultModel result) {
        List<SearchResultItemModel> list = result.getRows();
        if (goodsAdapter == null) {
            goodsAdapter = new SearchGoodsAdapter(getActivity());
            listView.setAdapter(goodsAdapter);
        }

        if (pageNo == 0) {
            goodsAdapter.setDataList(list);
        } else {
            goodsAdapter.appendList(list);
        }

        if (goodsAdapter.getCount() >= result.getTotalCounts()) {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * Uses the same paging and pull-mode logic as showGoods, but with the shop adapter.
     */
    private void showShops(SearchResultModel result) {
        List<SearchResultItemModel> list = result.getRows();
        if (shopAdapter == null) {
            shopAdapter = new SearchShopAdapter(getActivity());
            listView.setAdapter(shopAdapter);
        }

        if (pageNo == 0) {
            shopAdapter.setDataList(list);
        } else {
            shopAdapter.appendList(list);
        }

        if (shopAdapter.getCount() >= result.getTotalCounts()) {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void initView(View root) {
        this.refreshListView = (PullToRefreshListView) root.findViewById(R.id.refreshList);
        // Starts with both directions enabled so the first page can be extended before any reply
        // sets the mode.
        this.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.refreshListView.setOnRefreshListener(refreshListener);
        this.listView = refreshListView.getRefreshableView();
        this.listView.setCacheColorHint(getResources().getColor(R.color.color_trans));
        this.listView.setDivider(new ColorDrawable(getResources().getColor(R.color.bw_light_grey)));
        this.listView.setDividerHeight(StringUtil.dip2px(getActivity(), 0.5f));
        this.listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must be set before the fragment is attached, as SearchActivity does; the
        // type defaults to 0.
        searchType = getArguments().getInt("search_type", 0);
        searchKey = getArguments().getString("search_key");

        if (searchType == 0) {
            requestUrl = "https://api.mall.example/search/getProductSearchs";
        } else {
            requestUrl = "https://api.mall.example/search/getMerchantSearchs";
        }

        requestData();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_search_result, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Resets to page 0 so the reply replaces the list, then requests at once.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        this.pageNo = 0;
        requestData();
    }
}
