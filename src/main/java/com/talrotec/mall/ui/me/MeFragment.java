/*
 * Builds the "me" tab: the profile header, favourite counts, order-status shortcuts with count
 * badges, and links to coupons, bills, addresses, feedback and settings. onViewCreated looks up
 * the views, binds this fragment as the click handler for every row, and requests the user-centre
 * data. The request runs again each time the fragment is shown after being hidden. The reply
 * reaches UserCenterCallBack, which is given this fragment and can hand the parsed UserCenterModel
 * to bindUserInfo. onClick maps each row to its target screen, records an analytics event for most
 * rows, and passes tab indexes to the order and favourites screens.
 */
package com.talrotec.mall.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.logic.http.ImageLoadManager;
import com.talrotec.mall.model.UserCenterModel;
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.order.OrderListActivity;
import com.talrotec.mall.ui.shopping.AddressListActivity;
import com.umeng.analytics.MobclickAgent;

public class MeFragment extends BaseFragment {

    /**
     * 头像
     */
    private ImageView avatarView;

    /**
     * 电话号码
     */
    private TextView phoneView;

    /**
     * 会员名称
     */
    private TextView nameView;

    /**
     * The avatar row; tapping it opens UserInfoActivity.
     */
    private LinearLayout profileLayout;

    /**
     * 收藏商品
     */
    private LinearLayout collectGoodsLayout;

    /**
     * 收藏商品数目
     */
    private TextView collectGoodsCountView;

    /**
     * 收藏商铺
     */
    private LinearLayout collectShopsLayout;

    /**
     * 收藏商铺数目
     */
    private TextView collectShopsCountView;

    /**
     * 全部订单
     */
    private LinearLayout allOrdersLayout;

    /**
     * 待确认订单
     */
    private LinearLayout confirmLayout;

    /**
     * 待确认订单数目
     */
    private TextView confirmCountView;

    /**
     * 待付款订单
     */
    private LinearLayout payLayout;

    /**
     * 待付款订单数目
     */
    private TextView payCountView;

    /**
     * 待发货
     */
    private LinearLayout deliverLayout;

    /**
     * 待发货数目
     */
    private TextView deliverCountView;

    /**
     * 待收货
     */
    private LinearLayout receivedLayout;

    /**
     * 待收货数目
     */
    private TextView receivedCountView;

    /**
     * 优惠券
     */
    private LinearLayout couponLayout;

    /**
     * 优惠券提示
     */
    private ImageView badgeImage;

    /**
     * 账单管理
     */
    private LinearLayout billLayout;

    /**
     * 意见反馈
     */
    private LinearLayout feedbackLayout;

    /**
     * 设置
     */
    private LinearLayout settingLayout;

    /**
     * 地址管理
     */
    private LinearLayout addressLayout;

    /**
     * 推荐码
     */
    private TextView inviteCodeView;

    /**
     * Receives the parsed user-centre reply for this fragment.
     */
    private HttpRequestCallBack<UserCenterModel> userInfoCallback = new UserCenterCallBack(this);

    /**
     * Every layout bound here must be handled in onClick's switch; an unhandled id is silently
     * ignored.
     */
    private void bindClickListeners() {
        profileLayout.setOnClickListener(this);
        collectGoodsLayout.setOnClickListener(this);
        collectShopsLayout.setOnClickListener(this);
        allOrdersLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        deliverLayout.setOnClickListener(this);
        receivedLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        billLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    /**
     * Fills the header and counters from one user-centre reply. An order badge is shown only when
     * its count is above zero, e.g. 3 pending payments shows "3", while 0 hides the badge with
     * GONE so no empty bubble is left.
     */
    final void bindUserInfo(UserCenterModel model) {
        inviteCodeView.setText(model.getInviteCode());
        if (!TextUtils.isEmpty(model.getHeadPicUrl())) {
            // Appends an image-resize query to the stored avatar address so that a 200x200
            // thumbnail is fetched rather than the full picture.
            ImageLoadManager.getInstance().loadImage(
                    avatarView,
                    model.getHeadPicUrl()
                            + "?imageMogr2/thumbnail/200x200", 0);
        } else {
            // With no avatar address, the default picture is set explicitly so an avatar from an
            // earlier load does not linger.
            avatarView.setImageResource(R.drawable.avatar);
        }
        phoneView.setText(model.getPhone());
        nameView.setText(model.getName());
        // Favourite counts are always shown, including 0, unlike the order badges below.
        collectGoodsCountView.setText(String.valueOf(model.getCollectProductNum()));
        collectShopsCountView.setText(String.valueOf(model.getCollectMerchantNum()));
        if (model.getNeedConfirmeNum() > 0) {
            confirmCountView.setVisibility(View.VISIBLE);
            confirmCountView.setText(String.valueOf(model.getNeedConfirmeNum()));
        } else {
            confirmCountView.setVisibility(View.GONE);
        }
        if (model.getNeedPayNum() > 0) {
            payCountView.setVisibility(View.VISIBLE);
            payCountView.setText(String.valueOf(model.getNeedPayNum()));
        } else {
            payCountView.setVisibility(View.GONE);
        }
        if (model.getNeedDeliverNum() > 0) {
            deliverCountView.setVisibility(View.VISIBLE);
            deliverCountView.setText(String.valueOf(model.getNeedDeliverNum()));
        } else {
            deliverCountView.setVisibility(View.GONE);
        }
        if (model.getHaveDeliveredNum() > 0) {
            receivedCountView.setVisibility(View.VISIBLE);
            receivedCountView.setText(String.valueOf(model.getHaveDeliveredNum()));
        } else {
            receivedCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends an empty JSON body, so the server has to work out the user from the session. The
     * loading dialog is shown here; closing it is left to the callback.
     */
    private void loadUserInfo() {
        showLoadingDialog();
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/user/getUserHomeInfo"),
                new JSONObject(), userInfoCallback, UserCenterModel.class);
    }

    @Override
    public void initView(View view) {
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        phoneView = (TextView) view.findViewById(R.id.phone);
        nameView = (TextView) view.findViewById(R.id.name);
        profileLayout = (LinearLayout) view.findViewById(R.id.layout_avatar);
        collectGoodsLayout = (LinearLayout) view.findViewById(R.id.favorite_goods_layout);
        collectGoodsCountView = (TextView) view.findViewById(R.id.favorite_goods_count);
        collectShopsLayout = (LinearLayout) view.findViewById(R.id.favorite_shops_layout);
        collectShopsCountView = (TextView) view.findViewById(R.id.favorite_shops_count);
        allOrdersLayout = (LinearLayout) view.findViewById(R.id.all_order_layout);
        confirmLayout = (LinearLayout) view.findViewById(R.id.pending_confirmation_layout);
        confirmCountView = (TextView) view.findViewById(R.id.pending_confirmation_count);
        payLayout = (LinearLayout) view.findViewById(R.id.waiting_for_payment_layout);
        payCountView = (TextView) view.findViewById(R.id.waiting_for_payment_count);
        deliverLayout = (LinearLayout) view.findViewById(R.id.pending_shippment_layout);
        deliverCountView = (TextView) view.findViewById(R.id.pending_shippment_count);
        receivedLayout = (LinearLayout) view.findViewById(R.id.waiting_for_receving_layout);
        receivedCountView = (TextView) view.findViewById(R.id.waiting_for_receving_count);
        couponLayout = (LinearLayout) view.findViewById(R.id.coupon_layout);
        badgeImage = (ImageView) view.findViewById(R.id.coupon_badge);
        billLayout = (LinearLayout) view.findViewById(R.id.bill_layout);
        feedbackLayout = (LinearLayout) view.findViewById(R.id.feedback_layout);
        settingLayout = (LinearLayout) view.findViewById(R.id.setting_layout);
        addressLayout = (LinearLayout) view.findViewById(R.id.address_layout);
        inviteCodeView = (TextView) view.findViewById(R.id.invite_code);
    }

    /**
     * Rows that need extras build the intent and start it after the switch. Rows without extras
     * start their screen directly inside their case and leave intent null.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.bill_layout:
                startActivity(new Intent(getActivity(),
                        BillListActivity.class));
                MobclickAgent.onEvent(getActivity(),
                        "Bill_IndividualCenter");
                break;
            case R.id.layout_avatar:
                startActivity(new Intent(getActivity(),
                        UserInfoActivity.class));
                break;
            case R.id.favorite_goods_layout:
                intent = new Intent(getActivity(),
                        CollectActivity.class);
                // Tab 1 of CollectActivity is the goods list, tab 0 the shops list.
                intent.putExtra("tab", 1);
                MobclickAgent.onEvent(getActivity(),
                        "CollectionGoods_IndividualCenter");
                break;
            case R.id.favorite_shops_layout:
                intent = new Intent(getActivity(),
                        CollectActivity.class);
                intent.putExtra("tab", 0);
                MobclickAgent.onEvent(getActivity(),
                        "CollectionShops_IndividualCenter");
                break;
            case R.id.all_order_layout:
                intent = new Intent(getActivity(),
                        OrderListActivity.class);
                // order_tab indexes used here: 0 all, 1 pending confirmation, 2 awaiting payment,
                // 3 awaiting shipment, 4 awaiting receipt.
                intent.putExtra("order_tab", 0);
                break;
            case R.id.waiting_for_payment_layout:
                intent = new Intent(getActivity(),
                        OrderListActivity.class);
                intent.putExtra("order_tab", 2);
                break;
            case R.id.pending_confirmation_layout:
                intent = new Intent(getActivity(),
                        OrderListActivity.class);
                intent.putExtra("order_tab", 1);
                break;
            case R.id.pending_shippment_layout:
                intent = new Intent(getActivity(),
                        OrderListActivity.class);
                intent.putExtra("order_tab", 3);
                break;
            case R.id.waiting_for_receving_layout:
                intent = new Intent(getActivity(),
                        OrderListActivity.class);
                intent.putExtra("order_tab", 4);
                break;
            case R.id.coupon_layout:
                startActivity(new Intent(getActivity(),
                        CouponListActivity.class));
                MobclickAgent.onEvent(getActivity(),
                        "CollectionShops_IndividualCenter");
                break;
            case R.id.address_layout:
                startActivity(new Intent(getActivity(),
                        AddressListActivity.class));
                MobclickAgent.onEvent(getActivity(),
                        "AddressManagement_IndividualCenter");
                break;
            case R.id.feedback_layout:
                startActivity(new Intent(getActivity(),
                        FeedbackActivity.class));
                MobclickAgent.onEvent(getActivity(),
                        "Feedback_IndividualCenter");
                break;
            case R.id.setting_layout:
                startActivity(new Intent(getActivity(),
                        SettingActivity.class));
                MobclickAgent.onEvent(getActivity(),
                        "Set_IndividualCenter");
                break;
        }

        // Null when the case already started its screen directly or the id matched no case.
        if(null != intent) {
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters on the root of fragment_me are not
        // applied.
        return inflater.inflate(R.layout.fragment_me, null);
    }

    /**
     * Refreshes the data each time the fragment is shown again, so counts changed on other screens
     * are picked up. The callback also fires when hiding, but only showing triggers a reload.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so analytics measures the time this page is visible.
        MobclickAgent.onPageEnd("MeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MeFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        bindClickListeners();
        // The first load happens here. Later loads come from onHiddenChanged, not from onResume.
        loadUserInfo();
    }
}
