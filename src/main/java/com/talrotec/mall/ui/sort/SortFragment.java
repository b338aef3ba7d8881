/*
 * Category browsing screen with three parts: first-level categories, a grid of second-level
 * filters for the chosen one, and a paged pull-to-refresh list of shops for that pair in the
 * current city. onViewCreated requests the categories, and the callback calls onCategoriesLoaded,
 * which fills the list, shows the first category's filters and loads page 0. Taps, pulls and
 * setCategoryId all lead to loadShops, which reads both adapters' chosen indexes. pageNo decides
 * whether showShops replaces or appends.
 */
package com.talrotec.mall.ui.sort;

import android.content.Intent;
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
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.BusinessListModel;
import com.talrotec.mall.model.CategoryFilterModel;
import com.talrotec.mall.model.CategoryListModel;
import com.talrotec.mall.model.CategoryModel;
import com.talrotec.mall.model.ShopModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.main.adapter.ShopAdapter;
import com.talrotec.mall.ui.main.adapter.SortFilterAdapter;
import com.talrotec.mall.ui.main.view.CustomerGridView;
import com.talrotec.mall.ui.sort.adapter.CategoryAdapter;
import com.talrotec.mall.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 分类
 */
public class SortFragment extends BaseFragment {

    //Values
    int pageNo = 0;
    /**
     * Holds an id passed to setCategoryId; -1 means nothing is pending.
     */
    private long pendingCategoryId = -1;

    //Views
    private LinearLayout searchBar;
    private ListView categoryList;
    private CustomerGridView filterGrid;
    PullToRefreshListView shopRefreshList;
    private ListView shopList;

    //Adapters
    CategoryAdapter categoryAdapter;
    SortFilterAdapter filterAdapter;
    ShopAdapter shopAdapter;

    //Listeners
    private AdapterView.OnItemClickListener categoryClickListener = new CategoryItemClickListener(this);

    private AdapterView.OnItemClickListener filterClickListener = new SortFilterItemClickListener(this);

    private AdapterView.OnItemClickListener shopClickListener = new ShopItemClickListener(this);

    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new SortRefreshListener(this);

    //CallBacks
    private HttpRequestCallBack<CategoryListModel> categoryCallBack = new CategoryListCallBack(this);

    private HttpRequestCallBack<BusinessListModel> shopCallBack = new BusinessListCallBack(this);

    /**
     * 分类
     */
    private void loadCategories() {
        showLoadingDialog();
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/bBusinessCategory/getBusinessCategoryList"), new JSONObject(), categoryCallBack, CategoryListModel.class);
    }

    /**
     * Searches the rows one by one for the given id and falls back to the first category when none
     * matches. It resets the filters to the chosen category's first entry and loads shops at the
     * current pageNo, so callers set pageNo to 0 first.
     */
    private void selectCategory(long id) {
        int selectIndex = 0;
        List<CategoryModel> list = categoryAdapter.getData();
        final int N = list.size();
        for (int i = 0; i < N; i++) {
            if (id == list.get(i).getId()) {
                selectIndex = i;
                break;
            }
        }

        categoryAdapter.setChooseIndex(selectIndex);
        showFilters(list.get(selectIndex).getSecondBusinessCategoryList());
        loadShops();
    }

    /**
     * Needs a non-empty list, because it shows the first entry's filters. When an id is pending,
     * shops are requested twice: once for the first category and again for the pending one.
     */
    void onCategoriesLoaded(List<CategoryModel> list) {

        if (categoryAdapter == null) {
            categoryAdapter = new CategoryAdapter(getActivity());
            categoryList.setAdapter(categoryAdapter);
        }

        categoryAdapter.setDataList(list);
        showFilters(list.get(0).getSecondBusinessCategoryList());
        pageNo = 0;
        loadShops();

        if (pendingCategoryId != -1) {
            selectCategory(pendingCategoryId);
            pendingCategoryId = -1;
        }
    }

    /**
     * Builds the request from the current selections. For example, with category row 2 and filter
     * cell 0 chosen, it sends row 2's id as firstCategory and cell 0's id as secondCategory, with
     * page size 10. Both adapters must already exist.
     */
    final void loadShops() {
        JSONObject params = new JSONObject();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        params.put("firstCategory", categoryAdapter.getItem(categoryAdapter.getChooseIndex()).getId());
        params.put("secondCategory", filterAdapter.getItem(filterAdapter.getChooseIndex()).getId());
        params.put("cityId", MallApplication.getInstance().getCurrentCity().getCityId());

        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/bBusinessCategory/getMerchantList"), params, shopCallBack, BusinessListModel.class);
    }

    /**
     * Resets the choice to index 0 so that a filter from the previous category does not stay
     * selected.
     */
    final void showFilters(List<CategoryFilterModel> list) {
        if (filterAdapter == null) {
            filterAdapter = new SortFilterAdapter(getActivity());
            filterGrid.setAdapter(filterAdapter);
        }

        filterAdapter.setChooseIndex(0);
        filterAdapter.setDataList(list);
    }

    /**
     * Page 0 replaces the list, later pages append. BusinessListCallBack narrows the pull mode.
     */
    final void showShops(List<ShopModel> list) {
        if (shopAdapter == null) {
            shopAdapter = new ShopAdapter(getActivity());
            shopList.setAdapter(shopAdapter);
        }

        if (pageNo == 0) {
            shopAdapter.setDataList(list);
        } else {
            shopAdapter.appendList(list);
        }
    }

    @Override
    public void initView(View root) {
        this.searchBar = (LinearLayout) root.findViewById(R.id.searchBar);
        this.categoryList = (ListView) root.findViewById(R.id.categoryListView);
        this.filterGrid = (CustomerGridView) root.findViewById(R.id.hotGrid);
        categoryList.setOnItemClickListener(categoryClickListener);
        filterGrid.setOnItemClickListener(filterClickListener);
        searchBar.setOnClickListener(this);

        this.shopRefreshList = (PullToRefreshListView) root.findViewById(R.id.refreshList);
        shopRefreshList.setOnRefreshListener(refreshListener);
        shopRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        this.shopList = shopRefreshList.getRefreshableView();
        this.shopList.setDivider(new ColorDrawable(getResources().getColor(R.color.bw_light_grey)));
        this.shopList.setDividerHeight(StringUtil.dip2px(getActivity(), 0.5f));
        this.shopList.setCacheColorHint(getResources().getColor(R.color.color_trans));
        // The transparent selector hides the default pressed highlight on shop rows.
        this.shopList.setSelector(new ColorDrawable(getResources().getColor(R.color.color_trans)));
        this.shopList.setOnItemClickListener(shopClickListener);
        this.shopList.setFastScrollEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sort, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        setLeftImageGone();
        setTitleContent(R.string.tab_sort);
        loadCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The paired start and end calls report this screen's visible span to the analytics
        // library under the name SortFragment.
        MobclickAgent.onPageStart("SortFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SortFragment");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            // Opens the hot-search screen and logs a search event.
            case R.id.searchBar:
                intent = new Intent(getActivity(), SearchRecommendActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "Search_BuildingMaterial");
                break;

        }
    }

    /**
     * Always stores the id. If categories are already loaded, it is applied at once from page 0
     * but not cleared, so a later category reload would select it again. Otherwise
     * onCategoriesLoaded applies it.
     */
    public void setCategoryId(long categoryId) {
        this.pendingCategoryId = categoryId;
        if (categoryAdapter != null) {
            pageNo = 0;
            selectCategory(categoryId);
        }
    }
}
