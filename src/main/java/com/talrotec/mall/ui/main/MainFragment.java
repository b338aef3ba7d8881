/*
 * Drives the mall home screen. It finds the views, restores the saved city from preferences and
 * the city database (falling back to a fixed code), and requests the home data for that city. The
 * selected city lives in the city field and is mirrored to preferences and the application, and
 * every accepted city change re-requests the home data. bindIndexData spreads indexModel over the
 * banner, shop, category, coupon and goods sections. Order, collect and message taps pass a login
 * check, and a successful login comes back through onActivityResult by request code to open the
 * page first tapped.
 */
package com.talrotec.mall.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocationListener;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.baidu.GPSLocationManager;
import com.talrotec.mall.logic.database.CityInfoDbHelper;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.BannerModel;
import com.talrotec.mall.model.BusinessCategoryModel;
import com.talrotec.mall.model.CityModel;
import com.talrotec.mall.model.CouponModel;
import com.talrotec.mall.model.GoodsModel;
import com.talrotec.mall.model.MainIndexModel;
import com.talrotec.mall.model.ShopModel;
import com.talrotec.mall.ui.MainActivity;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshBase;
import com.talrotec.mall.ui.common.view.refresh.PullToRefreshScrollView;
import com.talrotec.mall.ui.common.view.scrollloop.AutoScrollPlayView;
import com.talrotec.mall.ui.goods.GoodsDetailsActivity;
import com.talrotec.mall.ui.login.LoginActivity;
import com.talrotec.mall.ui.main.adapter.CouponAdapter;
import com.talrotec.mall.ui.main.adapter.GoodsAdapter;
import com.talrotec.mall.ui.main.adapter.HotMarketAdapter;
import com.talrotec.mall.ui.main.view.BusinessItemLayout;
import com.talrotec.mall.ui.main.view.CustomerGridView;
import com.talrotec.mall.ui.me.CollectActivity;
import com.talrotec.mall.ui.order.OrderListActivity;
import com.talrotec.mall.ui.order.SpeedyOrderActivity;
import com.talrotec.mall.ui.sort.SearchRecommendActivity;
import com.talrotec.mall.util.DeviceUtils;
import com.talrotec.mall.util.SharedPreferenceUtils;
import com.talrotec.mall.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页fragment
 */
public class MainFragment extends BaseFragment {
    /**
     * Request codes passed to startActivityForResult; the login-gated ones return in
     * onActivityResult so the page the user tapped can be opened after a successful login.
     */
    public static final int CHOOSE_CITY_REQUEST_CODE = 200; //城市
    public static final int FAST_ORDER_REQUEST_CODE = 201; //快速下单
    public static final int MY_ORDER_REQUEST_CODE = 202; //我的订单
    public static final int PURCHASE_ORDER_REQUEST_CODE = 203; //采购单
    public static final int COLLECT_REQUEST_CODE = 204; //收藏
    public static final int MESSAGE_BOX_REQUEST_CODE = 205; //消息盒子

    /**
     * 消息盒子
     */
    private ImageButton messageButton;
    /**
     * 搜索布局
     */
    private LinearLayout searchLayout;
    /**
     * 城市名称
     */
    private TextView cityText;
    /**
     * 宣传栏
     */
    private AutoScrollPlayView bannerView;
    /**
     * 快速下单
     */
    private LinearLayout quickOrderLayout;
    /**
     * 我的订单
     */
    private LinearLayout myOrderLayout;
    /**
     * 采购此单
     */
    private LinearLayout listLayout;
    /**
     * 收藏
     */
    private LinearLayout collectLayout;
    /**
     * 热门商户布局
     */
    private LinearLayout businessLayout;
    /**
     * 商品列表
     */
    private CustomerGridView goodsGridView;
    /**
     * 热门市场
     */
    private CustomerGridView categoryGridView;
    /**
     * 优惠券布局
     */
    private LinearLayout couponLayout;
    /**
     * 优惠券
     */
    private CustomerGridView couponGridView;
    /**
     * 商品列表适配器
     */
    GoodsAdapter goodsAdapter;
    /**
     * 热门分类适配器
     */
    HotMarketAdapter hotMarketAdapter;
    /**
     * 优惠券适配器
     */
    private CouponAdapter couponAdapter;
    /**
     * 刷新布局
     */
    PullToRefreshScrollView refreshScrollView;
    /**
     * 首页数据
     */
    MainIndexModel indexModel;
    /**
     * 选中的城市
     */
    CityModel city;
    /**
     * 点击推荐商品项事件
     */
    private AdapterView.OnItemClickListener goodsItemClickListener = new GuessLikeItemClickListener(this);
    /**
     * 单击分类事件
     */
    private AdapterView.OnItemClickListener categoryItemClickListener = new HotCategoryItemClickListener(this);
    /**
     * 获取定位事件
     */
    private BDLocationListener locationListener = new MainLocationListener(this);
    /**
     * 定位管理
     */
    private GPSLocationManager gpsLocationManager;
    /**
     * 领取优惠券事件监听器
     */
    private CouponAdapter.GetCouponClickListener couponClickListener = new PlatformCouponGetClickListener(this);
    /**
     * 轮播图点击事件
     */
    private AutoScrollPlayView.OnItemClickListener bannerItemClickListener = new BannerItemClickListener(this);
    /**
     * 刷新事件
     */
    private PullToRefreshBase.OnRefreshListener refreshListener = new MainRefreshListener(this);
    /**
     * 获取首页数据回调事件
     */
    private HttpRequestCallBack<MainIndexModel> indexCallBack = new MainIndexCallback(this);
    /**
     * 领取优惠券回调
     */
    private HttpRequestCallBack<String> couponCallBack = new CouponReceiveCallBack(this);

    /**
     * Looks up the child views, wires the item, refresh and click listeners, and sizes the banner
     * to the full screen width at a 2:1 ratio; on a 1080-pixel-wide display the banner becomes
     * 1080 by 540.
     */
    @Override
    public void initView(View view) {
        messageButton = (ImageButton) view.findViewById(R.id.message_imagebutton);
        searchLayout = (LinearLayout) view.findViewById(R.id.search_layout);
        cityText = (TextView) view.findViewById(R.id.city_textview);
        bannerView = (AutoScrollPlayView) view.findViewById(R.id.banners_view);
        quickOrderLayout = (LinearLayout) view.findViewById(R.id.quickorder_layout);
        myOrderLayout = (LinearLayout) view.findViewById(R.id.myorder_layout);
        listLayout = (LinearLayout) view.findViewById(R.id.list_layout);
        collectLayout = (LinearLayout) view.findViewById(R.id.collect_layout);
        businessLayout = (LinearLayout) view.findViewById(R.id.business_layout);
        goodsGridView = (CustomerGridView) view.findViewById(R.id.goods_gridview);
        categoryGridView = (CustomerGridView) view.findViewById(R.id.category_gridview);
        couponGridView = (CustomerGridView) view.findViewById(R.id.coupon_gridview);
        couponLayout = (LinearLayout) view.findViewById(R.id.coupon_layout);
        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.main_scrollview);
        goodsGridView.setOnItemClickListener(goodsItemClickListener);
        categoryGridView.setOnItemClickListener(categoryItemClickListener);
        refreshScrollView.setOnRefreshListener(refreshListener);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        DisplayMetrics dm = DeviceUtils.getDisplayInfo(getActivity());
        params.width = dm.widthPixels;
        params.height = dm.widthPixels / 2;
        bannerView.setLayoutParams(params);
        bannerView.requestLayout();
        // The same width and height are also handed to the banner view itself, so both sizes have
        // to be changed together.
        bannerView.setWidth(dm.widthPixels, dm.widthPixels / 2);
        // Schedules a ViewInvalidateRunnable for the root view 500 ms after setup instead of
        // running it at once.
        view.postDelayed(new ViewInvalidateRunnable(this, view), 500);
        // The fragment handles these taps itself; onClick dispatches on the view id.
        messageButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        cityText.setOnClickListener(this);
        quickOrderLayout.setOnClickListener(this);
        myOrderLayout.setOnClickListener(this);
        listLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
    }

    /**
     * 绑定首页数据
     */
    final void bindIndexData() {
        // Requires indexModel to be non-null; the five sections are bound in this order from the
        // lists it carries.
        bindBanners(indexModel.getAdList());
        bindShops(indexModel.getHomeMerchantList());
        bindCategories(indexModel.getBusinessCategoryList());
        bindCoupons(indexModel.getPlatformCouponList());
        bindGoods(indexModel.getSuggestProductList());
    }

    /**
     * 显示商品详情
     * @param id 商品ID
     */
    void openGoodsDetails(long id) {
        // The product id goes in as a long under the key product_id, which GoodsDetailsActivity
        // has to read under the same key.
        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
        intent.putExtra("product_id", id);
        startActivity(intent);
    }

    /**
     * 验证当前用户是否为登录状态并且打开相关页面
     * @param activity 如果当前为登录状态待打开的页面
     * @param requestCode 如果当前为非登录状态将要打开的页面的请求码
     */
    private void checkLoginAndStart(Class activity, int requestCode) {
        // An empty or null session key counts as logged out: login is opened for a result with the
        // caller's request code, and onActivityResult opens the target page for that code on
        // RESULT_OK; otherwise the target opens at once.
        if (TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(new Intent(getActivity(), activity));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are acted on; a cancelled login or city choice leaves the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_CITY_REQUEST_CODE:
                    CityModel cityModel = (CityModel) data.getSerializableExtra("city");
                    // The field is assigned before changeCity because requestIndex reads the city
                    // field, not the argument; swapping these two lines would request data for the
                    // previous city.
                    city = cityModel;
                    changeCity(cityModel);
                    break;
                case FAST_ORDER_REQUEST_CODE:
                    // Each login-gated code reopens the page the user tapped before being sent to
                    // log in.
                    startActivity(new Intent(getActivity(), SpeedyOrderActivity.class));
                    break;
                case MY_ORDER_REQUEST_CODE:
                    startActivity(new Intent(getActivity(), OrderListActivity.class));
                    break;
                case COLLECT_REQUEST_CODE:
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                    break;
                case MESSAGE_BOX_REQUEST_CODE:
                    startActivity(new Intent(getActivity(), MessageBoxActivity.class));
                    break;
            }
        }
        // Called for every result so the base class still receives results this switch ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // The analytics event is recorded after each navigation call, whether or not the user is
        // then sent to log in.
        switch (view.getId()) {
            case R.id.message_imagebutton:
                checkLoginAndStart(MessageBoxActivity.class, MESSAGE_BOX_REQUEST_CODE);
                MobclickAgent.onEvent(getActivity(), "MessageBox_homepage");
                break;
            case R.id.search_layout:
                startActivity(new Intent(getActivity(), SearchRecommendActivity.class));
                MobclickAgent.onEvent(getActivity(), "Search_homepage");
                break;
            case R.id.city_textview:
                startActivityForResult(new Intent(getActivity(), ChooseCityActivity.class), CHOOSE_CITY_REQUEST_CODE);
                MobclickAgent.onEvent(getActivity(), "AddressSelection_homepage");
                break;
            case R.id.quickorder_layout:
                checkLoginAndStart(SpeedyOrderActivity.class, FAST_ORDER_REQUEST_CODE);
                MobclickAgent.onEvent(getActivity(), "QuickOrder_homepage");
                break;
            case R.id.myorder_layout:
                checkLoginAndStart(OrderListActivity.class, MY_ORDER_REQUEST_CODE);
                MobclickAgent.onEvent(getActivity(), "MyOrder_homepage");
                break;
            // This entry needs no login: it switches the host's tab to index 3, and the cast
            // requires the host activity to be MainActivity.
            case R.id.list_layout:
                ((MainActivity) getActivity()).changeTab(3);
                MobclickAgent.onEvent(getActivity(), "List_homepage1");
                break;
            case R.id.collect_layout:
                checkLoginAndStart(CollectActivity.class, COLLECT_REQUEST_CODE);
                MobclickAgent.onEvent(getActivity(), "Collection_homepage");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the root is not attached here; the fragment manager adds it
        // to the container afterwards.
        return inflater.inflate(R.layout.fragment_main, null);
    }

    /**
     * 绑定轮播图数据
     * @param banners 轮播数据
     */
    private void bindBanners(List<BannerModel> banners) {
        // Only the image URLs go to the banner, in list order, and the list must be non-null for
        // the loop; the click listener is set again on every bind.
        List<String> dataList = new ArrayList<String>();
        for (BannerModel bannerModel : banners) {
            dataList.add(bannerModel.getImgUrl());
        }
        bannerView.bindAutoScrollPlayViewData(dataList);
        bannerView.setOnItemClickListener(bannerItemClickListener);
    }

    /**
     * 发送获取首页数据请求
     */
    final void requestIndex() {
        // Shows the loading dialog, then posts the city id as JSON; the city field must be
        // non-null here, and the reply goes to indexCallBack typed as MainIndexModel.
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cityId", city.getCityId());
        HttpRequestURL url = new HttpRequestURL("https://api.mall.example/home/index");
        HttpRequestManager.sendRequest(url, jsonObject, indexCallBack, MainIndexModel.class);
    }

    /**
     * 绑定热门好货数据
     * @param goodsModels 热门好货数据
     */
    private void bindGoods(List<GoodsModel> goodsModels) {
        // The adapter and column width are set up only on the first bind; later binds just swap
        // the data list.
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsAdapter(getActivity());
            // Screen width minus two 23dp and two 10dp margins, split over three columns; if
            // dip2px gives 69 and 30 pixels on a 1080-pixel screen, (1080 - 138 - 60) / 3 = 294,
            // and 290 after the 4-pixel trim below.
            int width = (getScreenWidth() - StringUtil.dip2px(getActivity(), 23.0F) * 2 - StringUtil.dip2px(getActivity(), 10.0F) * 2) / 3;
            goodsAdapter.setWidth(width - 4);
            goodsGridView.setAdapter(goodsAdapter);
        }
        goodsAdapter.setDataList(goodsModels);

    }

    /**
     * 绑定热门商户数据
     * @param models 热门商户数据
     */
    private void bindShops(List<ShopModel> models) {
        // Clears the previous shop rows first so a refresh does not append duplicates, then adds
        // one row per shop in list order.
        businessLayout.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            // Final so each row's click handler keeps its own shop and opens ShopDetailActivity
            // with that merchant id under shop_id.
            final ShopModel shopModel = models.get(i);
            BusinessItemLayout itemLayout = new BusinessItemLayout(getActivity());
            itemLayout.initData(shopModel);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                    intent.putExtra("shop_id", shopModel.getMerchantId());
                    startActivity(intent);
                }
            });
            businessLayout.addView(itemLayout);
        }
    }

    /**
     * 绑定热门分类数据
     * @param models 热门分类数据
     */
    private void bindCategories(List<BusinessCategoryModel> models) {
        // Created once; later calls only replace the category data.
        if (hotMarketAdapter == null) {
            hotMarketAdapter = new HotMarketAdapter(getActivity());
            categoryGridView.setAdapter(hotMarketAdapter);
        }
        hotMarketAdapter.setDataList(models);
    }

    /**
     * 绑定优惠券数据
     * @param models 优惠券
     */
    private void bindCoupons(List<CouponModel> models) {
        // Visibility is reset to visible first so a section hidden by an earlier empty list
        // reappears when coupons return; a null or empty list hides it again.
        couponLayout.setVisibility(View.VISIBLE);
        if (models == null || models.isEmpty()) {
            couponLayout.setVisibility(View.GONE);
        }
        // The adapter is still created and handed the list even when the section is hidden.
        if (couponAdapter == null) {
            couponAdapter = new CouponAdapter(getActivity());
            couponAdapter.setListener(couponClickListener);
            couponGridView.setAdapter(couponAdapter);
        }
        couponAdapter.setDataList(models);
    }

    /**
     * 领取优惠券请求方法
     * @param couponId 优惠券ID
     */
    void receivePlatformCoupon(long couponId) {
        // Sends the coupon id as JSON behind the loading dialog; couponCallBack reads the reply
        // body as a plain String.
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("couponId", couponId);
        HttpRequestURL url = new HttpRequestURL("https://api.mall.example/coupon/receivePlatformCoupon");
        HttpRequestManager.sendRequest(url, jsonObject, couponCallBack, String.class);
    }

    /**
     * 改变页面显示城市
     * @param model 城市
     */
    public void changeCity(CityModel model) {
        // A null city is ignored, leaving the text, stored id and home data unchanged. Otherwise
        // the name is shown, the id is saved as a string under city_id for the next launch, the
        // application's current city is set, and the home data is re-requested.
        if (model != null) {
            cityText.setText(model.getCityName());
            SharedPreferenceUtils.putString("city_id", String.valueOf(model.getCityId()), getActivity());
            MallApplication.getInstance().setCurrentCity(model);
            requestIndex();
        }
    }

    /**
     * 显示切换城市提示框
     * @param cityName 新的城市
     */
    void showSwitchCityDialog(final String cityName) {
        // No dialog appears until a current city is known, since the message names it.
        if (city == null) {
            return;
        }
        String content = "您当前选择的城市为" + city.getCityName() + "，是否切换至" + cityName + "？";
        AlertDialog.Builder builder = null;
        // Above API level 10 the builder uses the Holo light theme; older levels use the default
        // constructor.
        if (Build.VERSION.SDK_INT > 10) {
            builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setTitle("提示");
        builder.setMessage(content);
        // The confirm listener carries the new city name; the cancel listener gets only this
        // fragment.
        builder.setPositiveButton("确定", new CityChangeDialogListener(this, cityName));
        builder.setNegativeButton("取消", new DialogNoOpClickListener(this));
        builder.create().show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the page-start call in onResume so time spent on this screen is measured.
        MobclickAgent.onPageEnd("MainFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainFragment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // An empty stored id falls back to the fixed code 320100; otherwise the saved id wins, so
        // the city chosen last is restored.
        String id = SharedPreferenceUtils.getString("city_id", getActivity());
        String city_id = "320100";
        if (TextUtils.isEmpty(id)) {
            city_id = "320100";
        } else {
            city_id = id;
        }
        // If getCity yields null, city stays null and changeCity skips the home request.
        city = CityInfoDbHelper.getInstance(getActivity()).getCity(city_id);
        changeCity(city);
        // The manager is started here and stopped in onDestroyView, so location updates run only
        // while this fragment has a view.
        gpsLocationManager = new GPSLocationManager(getActivity(), locationListener, 0);
        gpsLocationManager.startLocation();
    }

    @Override
    public void onDestroyView() {
        // Stops location before the view is torn down; onViewCreated must have run, since the
        // manager is created there.
        gpsLocationManager.stopLocation();
        super.onDestroyView();
    }
}
