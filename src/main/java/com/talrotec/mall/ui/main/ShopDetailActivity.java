/*
 * Shows one merchant's details, chosen by the long shop_id extra, with a shop-info tab and a goods
 * tab held as fragments. loadShop runs on creation and on each new intent, and reloads only when
 * the id differs from the last one. A reload resets to the shop tab and requests share data and
 * merchant details. bindDetail fills the header and passes the model to the shop fragment, which
 * that tab reset has already created. The collect button adds or cancels the favourite by the
 * model's flag after a login check, and sharing works only once share data is held.
 */
package com.talrotec.mall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.ShareModel;
import com.talrotec.mall.model.ShopDetailModel;
import com.talrotec.mall.model.ShopModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.view.RoundImageView;
import com.talrotec.mall.ui.main.view.ShareDialog;
import com.talrotec.mall.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 商户详情页面
 */
public class ShopDetailActivity extends BaseActivity {
    /**
     * 背景
     */
    private ImageView backgroundImage;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 返回首页
     */
    private ImageView homeButton;
    /**
     * 分享
     */
    private ImageView shareButton;
    /**
     * logo
     */
    private RoundImageView logoImage;
    /**
     * 商户名称
     */
    private TextView merchantNameText;
    /**
     * 标签
     */
    private LinearLayout tabLayout;
    /**
     * 电话
     */
    private TextView phoneText;
    /**
     * 地址
     */
    private TextView addressText;
    /**
     * 简介
     */
    private TextView descText;
    /**
     * 展开缩放按钮
     */
    private ImageButton expandButton;
    /**
     * 收藏
     */
    ImageView collectButton;
    /**
     * 商户信息标签
     */
    private TextView shopTab;
    /**
     * 商品标签
     */
    private TextView goodsTab;
    /**
     * 当前选中页签
     */
    private int currentTab = -1;
    /**
     * 商户ID
     */
    private long shopId = -1l;
    /**
     * 是否展开
     */
    private boolean descExpanded = false;
    /**
     * Manages the two tab fragments; obtained in onCreate before loadShop, whose switchTab call
     * starts a transaction on it.
     */
    private FragmentManager fragmentManager;
    /**
     * 商户信息fragment
     */
    private ShopFragment shopFragment;
    /**
     * 商品fragment
     */
    private GoodsFragment goodsFragment;
    /**
     * 商户详情模型
     */
    ShopDetailModel detailModel;
    /**
     * 分享内容模型
     */
    ShareModel shareModel;
    /**
     * 获取商户详情回调
     */
    private HttpRequestCallBack<ShopDetailModel> detailCallBack = new ShopDetailCallback(this);
    /**
     * 添加收藏回调
     */
    private HttpRequestCallBack<String> collectCallBack = new FavoriteAddCallback(this);
    /**
     * 取消添加收藏回调
     */
    private HttpRequestCallBack<String> cancelCollectCallBack = new FavoriteCancelCallback(this);
    /**
     * 获取分享内容回调
     */
    private HttpRequestCallBack<ShareModel> shareCallBack = new ShareInfoCallback(this);

    /**
     * 显示分享框
     */
    private void showShareDialog() {
        // Does nothing until the share request has filled shareModel, so an early tap is ignored.
        if (shareModel != null) {
            ShareDialog dialog = new ShareDialog(this);
            dialog.setData(0, shareModel, this);
            dialog.showMenu();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        init();
        // Must be set before loadShop, since switchTab begins a transaction on it.
        fragmentManager = getSupportFragmentManager();
        loadShop(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes loadShop read the new extra; passing true clears both tab fragments so
        // nothing from the previous shop stays shown.
        setIntent(intent);
        loadShop(true);
    }

    @Override
    public void initView() {
        backgroundImage = (ImageView) findViewById(R.id.background_image);
        titleText = (TextView) findViewById(R.id.title_textview);
        shareButton = (ImageView) findViewById(R.id.share_image);
        homeButton = (ImageView) findViewById(R.id.home_image);
        logoImage = (RoundImageView) findViewById(R.id.logo_image);
        merchantNameText = (TextView) findViewById(R.id.merchantname_textview);
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        phoneText = (TextView) findViewById(R.id.phone_textview);
        addressText = (TextView) findViewById(R.id.address_textview);
        descText = (TextView) findViewById(R.id.desc_textview);
        expandButton = (ImageButton) findViewById(R.id.expand_button);
        collectButton = (ImageView) findViewById(R.id.collect_imageview);
        shopTab = (TextView) findViewById(R.id.shop_tab);
        goodsTab = (TextView) findViewById(R.id.goods_tab);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_image:
                showShareDialog();
                break;
            case R.id.home_image:
                AppUtils.toMainActivity(this, 3);
                MobclickAgent.onEvent(this, "List_Shop");
                break;
            case R.id.collect_imageview:
                // Logged-out users go to login and the click ends there, without the analytics
                // event.
                if (TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
                    AppUtils.toLoginActivity(this);
                    return;
                }
                // detailModel must already be loaded; its collected flag decides whether to add or
                // cancel the favourite.
                if (detailModel.isCollent()) {
                    cancelCollectShop();
                } else {
                    collectShop();
                }
                MobclickAgent.onEvent(this, "Collection_Shop");
                break;
            case R.id.expand_button:
                // Toggles between one line with a down arrow and unlimited lines with an up arrow;
                // the flag flips afterwards, so it records the state now shown.
                if (descExpanded) {
                    descText.setMaxLines(1);
                    expandButton.setImageResource(R.drawable.arrow_down);
                } else {
                    descText.setMaxLines(Integer.MAX_VALUE);
                    expandButton.setImageResource(R.drawable.arrow_up);
                }
                descExpanded = !descExpanded;
                descText.requestLayout();
                break;
            case R.id.shop_tab:
                switchTab(0, false);
                MobclickAgent.onEvent(this, "Shop_Shop");
                break;
            case R.id.goods_tab:
                switchTab(1, false);
                MobclickAgent.onEvent(this, "Commodity_Shop");
                break;
        }
    }

    /**
     * 切换页面
     * @param tab 页面类型
     * @param clear 是否清空fragment
     */
    private void switchTab(int tab, boolean clear) {
        // Runs only for a different tab or when a clear is asked for, so re-tapping the current
        // tab does nothing; currentTab starts at -1, so the first call always runs.
        if (currentTab != tab || clear) {
            currentTab = tab;
            shopTab.setSelected(false);
            goodsTab.setSelected(false);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Clearing removes both fragments and drops the references so fresh ones are built for
            // a new shop; with clear set and tab 0, a new ShopFragment is added in the same
            // transaction.
            if (clear) {
                if (shopFragment != null) {
                    transaction.remove(shopFragment);
                    shopFragment = null;
                }
                if (goodsFragment != null) {
                    transaction.remove(goodsFragment);
                    goodsFragment = null;
                }
            }

            // Existing fragments are hidden, not removed, so their state survives switching back
            // and forth.
            if (shopFragment != null) {
                transaction.hide(shopFragment);
            }
            if (goodsFragment != null) {
                transaction.hide(goodsFragment);
            }
            if (currentTab == 0) {
                shopTab.setSelected(true);
                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                    transaction.add(R.id.container_layout, shopFragment);
                } else {
                    transaction.show(shopFragment);
                }
            } else {
                goodsTab.setSelected(true);
                if (goodsFragment == null) {
                    goodsFragment = new GoodsFragment();
                    Bundle bundle = new Bundle();
                    // The goods fragment is created lazily and reads the merchant id from
                    // detailModel, so opening the goods tab requires the detail response to have
                    // arrived.
                    bundle.putLong("shop_id", detailModel.getMerchantInfo().getMerchantId());
                    goodsFragment.setArguments(bundle);
                    transaction.add(R.id.container_layout, goodsFragment);
                } else {
                    transaction.show(goodsFragment);
                }
            }
            // Commits even after the activity state has been saved, at the cost that this change
            // can be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 请求商户详情
     * @param id 商户ID
     */
    private void requestShopDetail(long id) {
        // Posts the merchant id behind the loading dialog; the reply goes to detailCallBack as a
        // ShopDetailModel.
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("merchantId", id);
        HttpRequestURL url = new HttpRequestURL("https://api.mall.example/bMerchant/getMerchantDetails");
        HttpRequestManager.sendRequest(url, jsonObject, detailCallBack, ShopDetailModel.class);
    }

    /**
     * 绑定商户详情
     * @param model 商户详情
     */
    void bindDetail(ShopDetailModel model) {
        // The collect icon follows the model's flag; shopFragment must exist here, and loadShop
        // creates it through switchTab before this request is sent.
        titleText.setText(model.getMerchantInfo().getMerchantName());
        if (model.isCollent()) {
            collectButton.setImageResource(R.drawable.collect_selected);
        } else {
            collectButton.setImageResource(R.drawable.collect_normal);
        }
        bindMerchantInfo(model.getMerchantInfo());
        shopFragment.iniData(model);
    }

    /**
     * 绑定商户信息
     * @param merchant 商户信息
     */
    private void bindMerchantInfo(ShopModel merchant) {
        // The logo is loaded only when a URL is present, with a thumbnail/200x200 query suffix
        // appended.
        if (!TextUtils.isEmpty(merchant.getMerchantLogo())) {
            ImageLoadManager.getInstance().loadImage(logoImage, merchant.getMerchantLogo() + "?imageMogr2/thumbnail/200x200", 0);
        }
        merchantNameText.setText(merchant.getMerchantName());
        phoneText.setText(merchant.getContactPhone());
        // Address and description are placed into formatted string resources rather than shown
        // raw.
        addressText.setText(getString(R.string.wholesale_market_address, merchant.getAddress()));
        descText.setText(getString(R.string.shop_description, merchant.getMerchantDes()));
    }

    /**
     * 加载商户详情
     * @param clear 是否清除fragment
     */
    private void loadShop(boolean clear) {
        // A missing extra yields -1, which equals the initial shopId, so such an intent loads
        // nothing; repeating the current id is also skipped.
        long id = getIntent().getLongExtra("shop_id", -1l);
        if (shopId != id) {
            shopId = id;
            // The tab switch runs before the detail request so the shop fragment exists when
            // bindDetail hands it the result.
            switchTab(0, clear);
            requestShare();
            requestShopDetail(id);
        }
    }

    /**
     * 收藏商户
     */
    private void collectShop() {
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        // Needs detailModel for the merchant id; the reply is read as a String by collectCallBack.
        jsonObject.put("merchantId", detailModel.getMerchantInfo().getMerchantId());
        HttpRequestURL url = new HttpRequestURL("https://api.mall.example/bMerchant/collectMerchant");
        HttpRequestManager.sendRequest(url, jsonObject, collectCallBack, String.class);
    }

    /**
     * 取消收藏商户
     */
    private void cancelCollectShop() {
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        // Same request shape as collectShop, sent to the cancel endpoint with its own callback.
        jsonObject.put("merchantId", detailModel.getMerchantInfo().getMerchantId());
        HttpRequestURL url = new HttpRequestURL("https://api.mall.example/bMerchant/cancelCollectMerchant");
        HttpRequestManager.sendRequest(url, jsonObject, cancelCollectCallBack, String.class);
    }

    /**
     * 获取分享内容
     */
    private void requestShare() {
        // Reads the shopId field, so loadShop sets it first; haveTitle is sent as 1, and no
        // loading dialog is shown for this request.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("merchantId", shopId);
        jsonObject.put("haveTitle", 1);
        HttpRequestURL url = new HttpRequestURL("https://api.mall.example/bMerchant/shareMerchant");
        HttpRequestManager.sendRequest(url, jsonObject, shareCallBack, ShareModel.class);
    }
}
