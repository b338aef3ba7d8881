package com.talrotec.mall.ui.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.logic.http.UrlConfig;

/**
 * 消息详情页面：按消息 ID（obj_id）取全文并显示
 */
public class MsgWebViewActivity extends BaseActivity {
    private WebView webView;

    private HttpRequestCallBack<String> detailCallBack = new HttpRequestCallBack<String>() {
        @Override
        public void onRequestSuccess(String result, boolean isCache) {
            dismissLoadingDialog();
            webView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
        }

        @Override
        public void onRequestFailed(String errorId) {
            dismissLoadingDialog();
            showToast(errorId);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_web);
        init();
        setTitleContent(getIntent().getStringExtra("title"));
        showLoadingDialog();
        JSONObject param = new JSONObject();
        param.put("objId", getIntent().getLongExtra("obj_id", 0));
        HttpRequestManager.sendRequest(new HttpRequestURL(UrlConfig.MESSAGE_BOX_DETAIL), param, detailCallBack,
                String.class);
    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    public void onClick(View v) {

    }
}
