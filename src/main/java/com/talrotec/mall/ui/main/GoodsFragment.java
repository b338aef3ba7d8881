/*
 * Shows one shop's goods next to a menu of its categories. Once the activity exists, it reads the
 * shop id from the arguments and requests the menu. showSortMenus puts an 'all' entry first and
 * sends the first goods request. requestGoods and showGoods share pageNo and the refreshing flag,
 * which decide between replacing the list and appending a page. A tap on the header toggles the
 * filter panel, and openGoodsDetails opens the details screen for a product id.
 */
package com.talrotec.mall.ui.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.GoodsModel;
import com.talrotec.mall.model.ShopGoodsListModel;
import com.talrotec.mall.model.ShopSortFilterModel;
import com.talrotec.mall.model.ShopSortListModel;
import com.talrotec.mall.model.ShopSortModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.Mode;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase.OnRefreshListener2;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.goods.GoodsDetailsActivity;
import com.talrotec.mall.ui.main.adapter.ShopFilterAdapter;
import com.talrotec.mall.ui.main.adapter.ShopGoodsAdapter;
import com.talrotec.mall.ui.main.adapter.ShopSortAdapter;
import com.talrotec.mall.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家商品
 */
public class GoodsFragment extends BaseFragment {
    private ListView listView;
    private LinearLayout sortHeader;
    TextView filterTitle;
    /**
     * Pull-to-refresh wrapper; goodsListView is the ListView inside it.
     */
    PullToRefreshListView goodsList;
    private ListView goodsListView;
    LinearLayout filterPanel;
    private ListView filterListView;
    ShopSortAdapter sortAdapter;
    ShopGoodsAdapter goodsAdapter;
    ShopFilterAdapter filterAdapter;
    private long shopId;
    /**
     * Menu ids sent with goods requests; -1 means no filter, and the key is then left out of the
     * request.
     */
    long firstMenuId;
    long secondMenuId;
    /**
     * Last page shown. It changes only in showGoods, so a request that never reaches showGoods
     * leaves the next load-more asking for the same page.
     */
    private int pageNo = 0;
    /**
     * Chooses replace (true) or append (false); it is read both when a request is built and when
     * its goods arrive, so it must keep one value across that gap.
     */
    boolean refreshing = true;
    private AdapterView.OnItemClickListener sortItemClickListener = new SortMenuItemClickListener(this);
    private AdapterView.OnItemClickListener filterItemClickListener = new SortFilterItemClickListener(this);
    private AdapterView.OnItemClickListener goodsItemClickListener = new GoodsFragmentItemClickListener(this);
    private OnRefreshListener2<ListView> refreshListener = new GoodsRefreshListener(this);
    private HttpRequestCallBack<ShopSortListModel> sortCallback = new SortListCallback(this);
    private HttpRequestCallBack<ShopGoodsListModel> goodsCallback = new GoodsListCallback(this);


    /**
     * The header click goes to this fragment's onClick.
     */
    private void bindListeners() {
        sortHeader.setOnClickListener(this);
        listView.setOnItemClickListener(sortItemClickListener);
        filterListView.setOnItemClickListener(filterItemClickListener);
        goodsListView.setOnItemClickListener(goodsItemClickListener);
    }

    void openGoodsDetails(long productId) {
        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("product_id", productId);
        startActivity(intent);
    }

    /**
     * A null list becomes an empty one, and 'all' with id -1 is put in front, so get(0) always
     * finds an entry; the insert also changes the list that was passed in.
     */
    void showSortMenus(List<ShopSortModel> sortList) {
        if (sortList == null) {
            sortList = new ArrayList<ShopSortModel>();
        }
        ShopSortModel allMenu = new ShopSortModel();
        allMenu.setName("全部");
        allMenu.setId(-1L);
        sortList.add(0, allMenu);
        sortAdapter = new ShopSortAdapter(getActivity());
        sortAdapter.setDataList(sortList);
        listView.setAdapter(sortAdapter);
        showFilters(sortList.get(0).getSecondMerchantMenuList());
        // 请求商品
        refreshing = true;
        // The first entry is always the inserted 'all', so firstMenuId becomes -1 and both menu
        // ids are left out, which asks for the whole shop from page 0.
        firstMenuId = sortList.get(0).getId();
        secondMenuId = -1;
        requestGoods();
    }

    /**
     * Any state other than GONE, including INVISIBLE, hides the panel.
     */
    final void toggleFilterPanel() {
        if (filterPanel.getVisibility() == View.GONE) {
            filterPanel.setVisibility(View.VISIBLE);
        } else {
            filterPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The title is reset to 'all' on each call; the adapter is made once, and later calls only
     * swap its data.
     */
    final void showFilters(List<ShopSortFilterModel> filterList) {
        filterTitle.setText(R.string.order_status_all);
        if (filterAdapter == null) {
            filterAdapter = new ShopFilterAdapter(getActivity());
            filterListView.setAdapter(filterAdapter);
        }
        filterAdapter.setDataList(filterList);
    }

    /**
     * Only the merchant id is sent; shopId must already be set, which onActivityCreated does
     * first.
     */
    private void requestSortMenu() {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        params.put("merchantId", shopId);
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/bMerchant/getMerchantMenu"), params, sortCallback, ShopSortListModel.class);
    }

    /**
     * Example: with pageNo 2, an arriving load-more page is appended and pageNo becomes 3; a
     * refresh puts pageNo back to 0 and replaces the list.
     */
    final void showGoods(List<GoodsModel> goods) {
        if (goodsAdapter == null) {
            goodsAdapter = new ShopGoodsAdapter(getActivity());
            goodsListView.setAdapter(goodsAdapter);
        }
        if (refreshing) {
            pageNo = 0;
            goodsAdapter.setDataList(goods);
        } else {
            pageNo++;
            goodsAdapter.appendList(goods);
        }
    }

    /**
     * The page number is worked out before the request is sent and kept once the goods arrive: a
     * refresh gives 0 and each load-more adds one. For example, a refresh followed by two
     * load-mores asks for pages 0, 1 and 2, each of ten items.
     */
    final void requestGoods() {
        showLoadingDialog();
        int page = refreshing ? 0 : pageNo + 1;
        JSONObject params = new JSONObject();
        params.put("merchantId", shopId);
        // The -1 from 'all' leaves the key out entirely rather than sending -1.
        if (firstMenuId != -1) {
            params.put("firstMenuId", firstMenuId);
        }
        if (secondMenuId != -1) {
            params.put("secondMenuId", secondMenuId);
        }
        params.put("pageNo", page);
        params.put("pageSize", 10);
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/bMerchant/queryMerchantProductList"), params, goodsCallback, ShopGoodsListModel.class);
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.sort_list_view);
        sortHeader = (LinearLayout) view.findViewById(R.id.list_header);
        filterTitle = (TextView) view.findViewById(R.id.tv_filter_title);
        goodsList = (PullToRefreshListView) view.findViewById(R.id.goods_list);
        filterPanel = (LinearLayout) view.findViewById(R.id.filter_panel);
        filterListView = (ListView) view.findViewById(R.id.filter_list);
        goodsList.setOnRefreshListener(refreshListener);
        // BOTH lets the list be pulled from its top and from its bottom, and refreshListener
        // receives both gestures.
        goodsList.setMode(Mode.BOTH);
        goodsListView = goodsList.getRefreshableView();
        goodsListView.setDivider(new ColorDrawable(getResources().getColor(R.color.line)));
        goodsListView.setDividerHeight(StringUtil.dip2px(getActivity(), 0.5f));
        goodsListView.setCacheColorHint(getResources().getColor(R.color.transparent));
        // A transparent cache hint and selector keep rows from showing a colour block while
        // scrolled or pressed.
        goodsListView.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        goodsListView.setOnItemClickListener(goodsItemClickListener);
        goodsListView.setFastScrollEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bundle.getLong returns 0 when 'shop_id' is absent, and getArguments must not be null;
        // the id is read before requestSortMenu, which sends it.
        shopId = getArguments().getLong("shop_id");
        requestSortMenu();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_header:
                toggleFilterPanel();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_detail_goods, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before bindListeners, which uses the views it finds.
        initView(view);
        bindListeners();
    }
}
