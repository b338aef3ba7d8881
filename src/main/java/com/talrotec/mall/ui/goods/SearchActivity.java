/*
 * Runs a paged product search for the keyword in the search box, shows the results in a
 * pull-to-refresh list and opens a product detail screen on tap. pageNo is the shared state:
 * pulling down resets it to 0 and pulling up increments it. search() then sends the page with the
 * trimmed keyword, the current city and a page size of 10. The callback replaces or appends the
 * adapter's rows and rolls pageNo back on failure. It turns off pull-up once every result is
 * loaded. onCreate starts a search right away with the key passed in the intent.
 */
package com.talrotec.mall.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.SearchResultItemModel;
import com.talrotec.mall.model.SearchResultModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshListView;
import com.talrotec.mall.ui.goods.adapter.SearchGoodsAdapter;
import com.talrotec.mall.util.AppUtils;

import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * 搜索输入框
     */
    private EditText searchEdit;

    /**
     * 刷新view
     */
    private PullToRefreshListView refreshView;

    private ListView listView;

    /**
     * 空提示布局
     */
    private LinearLayout emptyLayout;

    /**
     * 商品适配器
     */
    private SearchGoodsAdapter goodsAdapter;

    /**
     * 页码
     */
    private int pageNo = 0;

    /**
     * 刷新监听器
     */
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            pageNo = 0;
            search();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            pageNo++;
            search();
        }
    };

    /**
     * 搜索结果列表项点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(SearchActivity.this, GoodDetailActivity.class);
            // The adapter index is taken as position minus one, so the row at position 0 is not
            // read as a result.
            intent.putExtra("product_id", ((SearchResultItemModel) goodsAdapter.getItem(position - 1)).getIdx());
            startActivity(intent);
        }
    };

    /**
     * 搜索输入框按钮事件
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token of the currently focused view is used to close the soft
                // keyboard.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Blank or whitespace-only input sends no request, but the action is still
                // reported as handled.
                if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    search();
                }
                return true;
            }
            // Other editor actions return false so their default handling still runs.
            return false;
        }
    };

    /**
     * 搜索回调
     */
    private HttpRequestCallBack<SearchResultModel> searchCallback = new HttpRequestCallBack<SearchResultModel>() {
        @Override
        public void onRequestSuccess(SearchResultModel result, boolean isCache) {
            // isCache is not checked, so a cached response is shown the same way as a fresh one.
            dismissLoadingDialog();
            refreshView.onRefreshComplete();
            if (result != null) {
                handleResult(result);
            }
        }

        @Override
        public void onRequestFailed(String message) {
            // Undoes a pull-up increment so the next pull-up asks for the same page again; pageNo
            // never goes below zero.
            if (pageNo > 0) {
                pageNo--;
            }
            dismissLoadingDialog();
            showToast(message);
            refreshView.onRefreshComplete();
        }
    };

    /**
     * 搜索
     */
    private void search() {
        JSONObject params = new JSONObject();
        params.put("cityId", MallApplication.getInstance().getCurrentCity().getCityId());
        // The keyword is trimmed here too, matching the emptiness checks made before calling.
        params.put("kw", searchEdit.getText().toString().trim());
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        HttpRequestURL url = new HttpRequestURL("https://api.mall.example/search/getProductSearchs");
        HttpRequestManager.sendRequest(url, params, searchCallback, SearchResultModel.class);
    }

    /**
     * 处理搜索结果
     *
     * @param result
     */
    private void handleResult(SearchResultModel result) {
        //展示结果
        showResults(result);
    }

    /**
     * 展示列表
     *
     * @param resultModel
     */
    private void showResults(SearchResultModel resultModel) {
        List<SearchResultItemModel> datas = resultModel.getRows();
        // The adapter is created on the first successful result and kept for later pages.
        if (goodsAdapter == null) {
            goodsAdapter = new SearchGoodsAdapter(this);
            listView.setAdapter(goodsAdapter);
        }
        // Page 0 replaces the rows, and any later page is added to the end.
        if (pageNo == 0) {
            goodsAdapter.setDataList(datas);
        } else {
            goodsAdapter.appendList(datas);
        }
        // Example: with totalCounts 25 and pages of 10, after the third page the adapter holds 25
        // rows and 25 >= 25, so only pull-down stays; with 20 rows both directions remain.
        if (goodsAdapter.getCount() >= resultModel.getTotalCounts()) {
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // An empty adapter swaps the list for the empty tip layout, and any rows bring the list
        // back.
        if (goodsAdapter.getCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        searchEdit = (EditText) findViewById(R.id.search_content_edit);
        //PullToRefreshListView
        refreshView = (PullToRefreshListView) findViewById(R.id.refresh_view);
        // Both pull directions start enabled; showResults narrows this once all results are in.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setOnRefreshListener(refreshListener);
        // Styling and item clicks go on the inner ListView that the refresh view wraps.
        listView = refreshView.getRefreshableView();
        listView.setCacheColorHint(getResources().getColor(R.color.transparent));
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.line)));
        // The divider is half a dip high, converted to pixels for the screen's density.
        listView.setDividerHeight(AppUtils.dip2px(this, 0.5f));
        listView.setSelector(getResources().getDrawable(R.drawable.white_bg_selector));
        listView.setOnItemClickListener(itemClickListener);
        //空提示布局
        emptyLayout = (LinearLayout) findViewById(R.id.empty_tip_layout);

        searchEdit.setOnEditorActionListener(editorActionListener);
    }

    @Override
    public void onClick(View v) {
        // Only the search icon is handled, with the same hide-keyboard and non-blank check as the
        // keyboard search action.
        switch (v.getId()) {
            case R.id.search_img:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    search();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();

        String searchKey = getIntent().getStringExtra("search_key");
        // The key is put in the box first because search() reads the keyword back from the edit
        // text; the cursor is then moved to its end.
        searchEdit.setText(searchKey);
        searchEdit.setSelection(searchKey.length());
        search();
    }
}
