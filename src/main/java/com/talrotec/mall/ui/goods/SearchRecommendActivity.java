/*
 * Shows the current city's hot search terms in a grid and turns a typed keyword or a tapped term
 * into a launch of SearchActivity. onCreate requests the hot terms with the city id. On success
 * the callback fills a new HotSearchAdapter and sets the hot-search label only when at least one
 * term came back. The keyboard search action, the search icon and grid taps all lead to
 * search(String). That method rejects empty text with a toast and otherwise passes the text on as
 * search_key. The results themselves are fetched by SearchActivity.
 */
package com.talrotec.mall.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.talrotec.mall.ui.goods.adapter.HotSearchAdapter;

import java.util.List;

public class SearchRecommendActivity extends BaseActivity {

    /**
     * 热搜标签
     */
    private TextView hotSearchLabel;
    /**
     * 搜索输入框
     */
    private EditText searchEdit;

    /**
     * 热搜列表
     */
    private GridView gridView;

    /**
     * 热搜适配器
     */
    private HotSearchAdapter adapter;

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
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // The text is passed untrimmed, so only a zero-length box is rejected by search().
                search(searchEdit.getText().toString());
                return true;
            }
            return false;
        }
    };

    /**
     * 热搜列表项点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SearchHotItemModel model = (SearchHotItemModel) adapter.getItem(position);
            // A tapped hot term is searched by its name directly, without going through the edit
            // box.
            search(model.getName());
        }
    };

    /**
     * 热搜标签回调
     */
    private HttpRequestCallBack<SearchHotModel> hotSearchCallback = new HttpRequestCallBack<SearchHotModel>() {
        @Override
        public void onRequestSuccess(SearchHotModel result, boolean isCache) {
            // The loading dialog opened in loadHotSearches is closed on both success and failure.
            showHotSearches(result.getRows());
            dismissLoadingDialog();
        }

        @Override
        public void onRequestFailed(String message) {
            dismissLoadingDialog();
            showToast(message);
        }
    };

    /**
     * 获取热搜数据
     *
     * @param cityId
     */
    private void loadHotSearches(int cityId) {
        showLoadingDialog();
        JSONObject params = new JSONObject();
        params.put("cityId", cityId);
        HttpRequestURL url = new HttpRequestURL("https://api.mall.example/search/getHotSearchs");
        HttpRequestManager.sendRequest(url, params, hotSearchCallback, SearchHotModel.class);
    }

    /**
     * 进入搜索结果页面
     *
     * @param text
     */
    private void search(String text) {
        // TextUtils.isEmpty rejects only null or zero-length text; a string of spaces counts as
        // content.
        if (TextUtils.isEmpty(text)) {
            showToast("请输入搜索内容");
        } else {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("search_key", text);
            startActivity(intent);
        }
    }

    /**
     * 展示热搜
     *
     * @param datas
     */
    private void showHotSearches(List<SearchHotItemModel> datas) {
        // With an empty list the label text is left as the layout sets it.
        if (!datas.isEmpty()) {
            hotSearchLabel.setText(R.string.hot_search);
        }
        // A fresh adapter replaces the grid's contents each time results arrive.
        adapter = new HotSearchAdapter(this);
        adapter.setDataList(datas);
        gridView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        hotSearchLabel = (TextView) findViewById(R.id.hot_search_label_text);
        searchEdit = (EditText) findViewById(R.id.search_content_edit);
        gridView = (GridView) findViewById(R.id.grid_view);

        searchEdit.setOnEditorActionListener(editorActionListener);
        gridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search icon takes the same path as the keyboard search action.
            case R.id.search_img:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                search(searchEdit.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_recommend);
        init();

        // Hot terms are fetched once, for the city held by the application when the screen is
        // created.
        loadHotSearches(MallApplication.getInstance().getCurrentCity().getCityId());
    }
}
