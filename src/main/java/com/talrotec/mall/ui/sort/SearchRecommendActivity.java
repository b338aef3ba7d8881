/*
 * Shows a grid of hot search terms for the current city and launches SearchActivity. onCreate sets
 * the layout, wires the views and calls loadHotSearches, and HotSearchCallBack passes the rows to
 * showHotSearches. Tapping a cell and pressing the keyboard's search key both go through
 * openSearch, which carries the key and tab type as intent extras.
 */
package com.talrotec.mall.ui.sort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.SearchHotItemModel;
import com.talrotec.mall.model.SearchHotModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.sort.adapter.HotSearchAdapter;

import java.util.List;

public class SearchRecommendActivity extends BaseActivity {
    //Views
    EditText searchInput;
    private GridView hotGrid;

    HotSearchAdapter hotSearchAdapter;

    //Listeners
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    private AdapterView.OnItemClickListener hotItemClickListener = new HotSearchItemClickListener(this);

    //CallBacks
    private HttpRequestCallBack<SearchHotModel> hotSearchCallBack = new HotSearchCallBack(this);


    /**
     * Shows the loading dialog first; the callback closes it on both success and failure.
     */
    private void loadHotSearches(int cityId) {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        params.put("cityId", cityId);
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/search/getHotSearchs"), params, hotSearchCallBack, SearchHotModel.class);
    }



    /**
     * type is the tab index that SearchActivity expects: 0 for products and 1 for shops. The extra
     * keys must match the ones SearchActivity reads in onCreate.
     */
    final void openSearch(int type, String key) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("search_key", key);
        intent.putExtra("search_type", type);
        startActivity(intent);
    }

    /**
     * Builds a new adapter on every call, replacing any earlier one. The field is package-visible
     * so that HotSearchItemClickListener can read the tapped item.
     */
    void showHotSearches(List<SearchHotItemModel> list) {
        hotSearchAdapter = new HotSearchAdapter(this);
        hotSearchAdapter.setDataList(list);
        hotGrid.setAdapter(hotSearchAdapter);
    }

    @Override
    public void initView() {
        this.searchInput = (EditText) findViewById(R.id.searchEdit);
        this.hotGrid = (GridView) findViewById(R.id.hotGrid);

        searchInput.setOnEditorActionListener(editorActionListener);
        hotGrid.setOnItemClickListener(hotItemClickListener);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_recommend);
        init();
        setTitleContent(R.string.hot_search);
        loadHotSearches(MallApplication.getInstance().getCurrentCity().getCityId());
    }
}
