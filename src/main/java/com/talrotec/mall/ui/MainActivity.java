package com.talrotec.mall.ui;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.download.DownloadApkBroadcastReceiver;
import com.talrotec.mall.logic.download.UpdateVersionRunnable;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.logic.http.UrlConfig;
import com.talrotec.mall.model.CheckSsoModel;
import com.talrotec.mall.model.ClientInfoModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.view.ClientVersionDialog;
import com.talrotec.mall.ui.common.view.UpdateVersionDialog;
import com.talrotec.mall.ui.im.IMFragment;
import com.talrotec.mall.ui.main.MainFragment;
import com.talrotec.mall.ui.me.MeFragment;
import com.talrotec.mall.ui.order.OrderFragment;
import com.talrotec.mall.ui.sort.SortFragment;
import com.talrotec.mall.util.AppUtils;
import com.talrotec.mall.util.Constants;

/**
 * 主页面：首页、分类、在线洽谈、进货单、我的 五个标签
 */
public class MainActivity extends BaseActivity {
    /**
     * 标签按钮，顺序即标签序号（tab_index）
     */
    private static final int[] TAB_LAYOUT_IDS = {R.id.tab_main_layout, R.id.tab_sort_layout,
            R.id.tab_im_layout, R.id.tab_order_layout, R.id.tab_me_layout};

    private Fragment[] fragments = new Fragment[TAB_LAYOUT_IDS.length];
    private int currentTab = -1;
    /**
     * 在线洽谈未读消息数
     */
    private TextView unreadText;
    /**
     * 上次按返回键的时间，两秒内再按一次退出
     */
    private long exitTime;
    private UpdateVersionDialog updateDialog;
    private DownloadApkBroadcastReceiver downloadReceiver;

    /**
     * 收到新消息时刷新未读数和会话列表
     */
    private ContentObserver messageObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            refreshUnread();
            if (fragments[2] != null) {
                ((IMFragment) fragments[2]).refresh();
            }
        }
    };

    /**
     * 校验登录会话：有效则保存用户信息，无效则清除会话
     */
    private HttpRequestCallBack<CheckSsoModel> ssoCallBack = new HttpRequestCallBack<CheckSsoModel>() {
        @Override
        public void onRequestSuccess(CheckSsoModel result, boolean isCache) {
            if (result != null && result.isOk()) {
                // 保存用户信息时登录环信和通话 SDK
                MallApplication.getInstance().saveUserInfo(result.getUser() != null ? result.getUser()
                        : MallApplication.getInstance().getUserInfo());
            } else {
                MallApplication.getInstance().saveSessionKey("");
            }
        }

        @Override
        public void onRequestFailed(String errorId) {
        }
    };

    private HttpRequestCallBack<ClientInfoModel> versionCallBack = new HttpRequestCallBack<ClientInfoModel>() {
        @Override
        public void onRequestSuccess(ClientInfoModel result, boolean isCache) {
            showClientVersion(result);
        }

        @Override
        public void onRequestFailed(String errorId) {
        }
    };

    /**
     * 接收 UpdateVersionRunnable 报告的下载状态
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloadManager.STATUS_PENDING:
                    downloadReceiver.setRequestId((Long) msg.obj);
                    break;
                case DownloadManager.STATUS_RUNNING:
                    updateDialog.updateProgress((int[]) msg.obj);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    updateDialog.dismiss();
                    break;
                case DownloadManager.STATUS_FAILED:
                    updateDialog.dismiss();
                    showToast(R.string.Failed_to_download_file);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        changeTab(getIntent().getIntExtra("tab_index", 0));
        getContentResolver().registerContentObserver(Constants.NEW_MESSAGE_URI, false, messageObserver);
        if (!TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
            HttpRequestManager.sendRequest(new HttpRequestURL(UrlConfig.CHECK_SSO), new JSONObject(), ssoCallBack,
                    CheckSsoModel.class);
        }
        HttpRequestManager.sendRequest(new HttpRequestURL(UrlConfig.CLIENT_VERSION), new JSONObject(),
                versionCallBack, ClientInfoModel.class);
    }

    /**
     * 登录、注册、退出后回到本页，好友列表下次显示时刷新
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (fragments[2] != null) {
            ((IMFragment) fragments[2]).friendRefresh();
        }
        changeTab(intent.getIntExtra("tab_index", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnread();
    }

    @Override
    public void initView() {
        unreadText = (TextView) findViewById(R.id.unread_num);
        for (int id : TAB_LAYOUT_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_LAYOUT_IDS.length; i++) {
            if (v.getId() == TAB_LAYOUT_IDS[i]) {
                changeTab(i);
            }
        }
    }

    /**
     * 切换标签：0 首页，1 分类，2 在线洽谈，3 进货单，4 我的
     */
    public void changeTab(int index) {
        if (index == currentTab || index < 0 || index >= fragments.length) {
            return;
        }
        // 在线洽谈、进货单、我的需要登录：未登录先登录，登录成功后再打开该标签
        if (index >= 2 && TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
            AppUtils.toLoginActivity(this, index);
            if (currentTab < 0) {
                changeTab(0);
            }
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // 页面重建后由 FragmentManager 恢复的 fragment 按标签找回
            if (fragments[i] == null) {
                fragments[i] = fm.findFragmentByTag(String.valueOf(i));
            }
            if (fragments[i] != null && i != index) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            ft.add(R.id.content_layout, fragments[index], String.valueOf(index));
        } else {
            ft.show(fragments[index]);
        }
        ft.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < TAB_LAYOUT_IDS.length; i++) {
            findViewById(TAB_LAYOUT_IDS[i]).setSelected(i == index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            changeTab(requestCode);
        }
    }

    /**
     * 打开分类标签并选中该分类
     */
    public void chooseCategory(long categoryId) {
        changeTab(1);
        ((SortFragment) fragments[1]).setCategoryId(categoryId);
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new MainFragment();
            case 1:
                return new SortFragment();
            case 2:
                return new IMFragment();
            case 3:
                return new OrderFragment();
            default:
                return new MeFragment();
        }
    }

    private void refreshUnread() {
        int count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        unreadText.setText(count > 99 ? "99+" : String.valueOf(count));
        unreadText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 有新版本时提示更新；低于必须更新的版本时直接在应用内下载安装
     */
    private void showClientVersion(ClientInfoModel info) {
        if (info == null || TextUtils.isEmpty(info.getClientVersion()) || TextUtils.isEmpty(info.getMustVersion())
                || AppUtils.isLatestVersion(info.getClientVersion(), this)) {
            return;
        }
        if (AppUtils.mustUpdate(info.getMustVersion(), this)) {
            updateDialog = new UpdateVersionDialog(this);
            updateDialog.show();
            downloadReceiver = new DownloadApkBroadcastReceiver();
            getApplicationContext().registerReceiver(downloadReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            new Thread(new UpdateVersionRunnable(getApplicationContext(), downloadHandler, info.getDownloadUrl())).start();
        } else {
            ClientVersionDialog dialog = new ClientVersionDialog(this, R.style.MyDialog);
            dialog.initData(info);
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis();
            showToast(R.string.exit_toast);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(messageObserver);
        super.onDestroy();
    }
}
