/*
 * Shows one shop's coupons and lets the user claim them. onCreate reads the shop name and id from
 * the launching intent, sets the title and a close button, and posts the id as merchantId to the
 * coupon-list endpoint. merchantCouponCallBack passes the returned list to showCoupons, which
 * either reveals the empty tip or fills the list view through a ShopCouponItemAdapter. A claim tap
 * in a row reaches clickListener, which posts the coupon id through receiveCoupon, and
 * couponCallBack shows the result as a toast. Each request opens the loading dialog, and every
 * callback branch closes it.
 */
package com.talrotec.mall.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.MerchantCouponItemModel;
import com.talrotec.mall.model.MerchantCouponListModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.order.adapter.ShopCouponItemAdapter;

import java.util.List;

public class ShopCouponActivity extends BaseActivity {
    private TextView rightText;
    private TextView titleText;

    private ListView listView;
    private ShopCouponItemAdapter couponAdapter;
    private ImageView noCouponImg;
    private LinearLayout emptyTipLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_coupon_list);
        // 初始化
        init();
        // 初始化页面
        initView();
        // This setup must come after initView, which is where rightText is looked up; the button
        // only finishes the activity.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("关闭");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopCouponActivity.this.finish();
            }
        });
        String shopName = getIntent().getStringExtra("shop_name");
        titleText.setText(shopName);
        // When the shop_id extra is missing, the id becomes -1 and is still sent as merchantId.
        long shopId = getIntent().getLongExtra("shop_id",-1);
        loadMerchantCoupons(shopId);
    }

    @Override
    public void initView() {
        listView = (ListView)findViewById(R.id.list_view);
        noCouponImg = (ImageView)findViewById(R.id.no_coupon_img);
        emptyTipLayout = (LinearLayout)findViewById(R.id.empty_tip_layout);
        rightText = (TextView)findViewById(R.id.right_text);
        titleText = (TextView)findViewById(R.id.title);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取优惠券的回调方法
     */
    private ShopCouponItemAdapter.getCouponClickListener clickListener = new ShopCouponItemAdapter.getCouponClickListener() {
        @Override
        public void getCoupon(MerchantCouponItemModel model) {
            // The adapter passes the whole coupon model, but only its id goes into the claim
            // request.
            receiveCoupon(model.getId());
        }
    };

    /**
     * 领取优惠券
     * @param couponId
     */
    private void receiveCoupon(int couponId){
        showLoadingDialog();
        JSONObject obj = new JSONObject();
        obj.put("couponId",couponId);
        // The reply is parsed as a String and its content is not read, so any success is reported
        // as a claimed coupon.
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/coupon/receiveCoupon"), obj, couponCallBack, String.class);
    }

    /**
     * 请求领取优惠券的回调方法*/
    private HttpRequestCallBack<String> couponCallBack = new HttpRequestCallBack<String>() {
        @Override
        public void onRequestSuccess(String data, boolean cached) {
            dismissLoadingDialog();
            showToast("领取成功");
        }
        @Override
        public void onRequestFailed(String failuredMessage) {
            dismissLoadingDialog();
            showToast(failuredMessage);
        }
    };

    /**
     * 请求店铺获取优惠券列表
     * @param merchantId
     */
    private void loadMerchantCoupons(long merchantId) {
        showLoadingDialog();
        JSONObject postObj = new JSONObject();
        postObj.put("merchantId", merchantId);
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/coupon/getMerchantCouponList"), postObj, merchantCouponCallBack, MerchantCouponListModel.class);
    }

    /**
     * 请求店铺优惠券列表的回调方法
     */
    private HttpRequestCallBack<MerchantCouponListModel> merchantCouponCallBack = new HttpRequestCallBack<MerchantCouponListModel>() {
        @Override
        public void onRequestSuccess(MerchantCouponListModel data, boolean cached) {
            dismissLoadingDialog();
            // A null body leaves the screen as it was, while a null or empty list inside the body
            // is handled by showCoupons.
            if(data != null){
                showCoupons(data.getMerchantCouponList());
            }
        }
        @Override
        public void onRequestFailed(String failuredMessage) {
            // On failure only the dialog is closed, so no message appears and neither the list nor
            // the empty tip is shown.
            dismissLoadingDialog();
        }
    };

    /**
     * 显示优惠券列表
     * @param couponList
     */
    private void showCoupons(List<MerchantCouponItemModel> couponList){
        // Null and empty lists both count as no coupons, and the list view is made visible only in
        // the other branch.
        if(couponList == null || couponList.isEmpty()){
           emptyTipLayout.setVisibility(View.VISIBLE);
        }else{
            listView.setVisibility(View.VISIBLE);
            // Each call builds a new adapter, so a reload replaces the rows instead of adding to
            // them.
            couponAdapter = new ShopCouponItemAdapter(this);
            couponAdapter.setDataList(couponList);
            listView.setAdapter(couponAdapter);
            couponAdapter.setListener(clickListener);
        }
    }
}
