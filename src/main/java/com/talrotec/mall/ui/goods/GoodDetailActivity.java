/*
 * Shows one product's detail page. It reads a product id from the launching intent, requests the
 * product detail, share info and cart contents over HTTP, and fills the banner, title, price,
 * collect state, description WebView and specification table from the responses. The detail
 * response is kept in goodsDetails, which the click handlers, spec dialog and chat flow all read,
 * so most actions do nothing until it has arrived. Taps on the collect, cart, buy and share
 * controls start further requests or dialogs whose callbacks update the same views. The cart badge
 * is refreshed at start when a session exists, after any successful activity result, and whenever
 * the order-change content URI is notified, until onDestroy unregisters that observer.
 */
package com.talrotec.mall.ui.goods;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.FriendGroupListModel;
import com.talrotec.mall.model.FriendGroupModel;
import com.talrotec.mall.model.FriendModel;
import com.talrotec.mall.model.GoodPictureModel;
import com.talrotec.mall.model.GoodsDetailsEntity;
import com.talrotec.mall.model.OrderInChildModel;
import com.talrotec.mall.model.OrderInItemModel;
import com.talrotec.mall.model.OrderInModel;
import com.talrotec.mall.model.ShareModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.blur.BlurBehind;
import com.talrotec.mall.ui.common.blur.OnBlurCompleteListener;
import com.talrotec.mall.ui.common.view.scrollloop.AutoScrollPlayView;
import com.talrotec.mall.ui.im.ChatActivity;
import com.talrotec.mall.ui.main.view.ShareDialog;
import com.talrotec.mall.util.AppUtils;
import com.talrotec.mall.util.Constants;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodDetailActivity extends BaseActivity implements IWeiboHandler.Response {
    /**
     * Null until the detail request succeeds, and replaced on each new load, including one started
     * from onNewIntent.
     */
    GoodsDetailsEntity goodsDetails ;

    private AutoScrollPlayView bannerView;
    private TextView specialTag;
    private TextView nameText;
    private TextView priceText;
    private TextView addCartButton;
    private TextView shopNowButton;
    private ImageView collectImage;
    private TextView collectText;

    private TextView detailTabText;
    private View detailLine;
    private TextView standardTabText;
    private View standardLine;
    private WebView detailWebView;

    private LinearLayout standardLayout;
    private LinearLayout standardKeyLayout;;
    private LinearLayout standardValueLayout;

    private TextView invalidStatusText;

    /**
     * Taken from the "product_id" extra, or -1 when the extra is absent.
     */
    private long productId;

    /**
     * 0 means the HTML detail tab is shown and 1 the specification table; it starts at 0 to match
     * the first branch of switchTab.
     */
    private int currentTab = 0;

    /**
     * Recreated by showSpecDialog whenever it is absent or already showing, otherwise reused with
     * a new type.
     */
    private ChooseGoodSpecDialog specDialog;

    private ShareDialog shareDialog;

    /**
     * Stays null until the share request succeeds, and showShareDialog does nothing while it is
     * null.
     */
    private ShareModel shareModel;

    private TextView cartCountText;

    /**
     * Any banner position opens the picture viewer with the full picture list; the cast to
     * ArrayList selects the Serializable overload of putExtra.
     */
    private AutoScrollPlayView.OnItemClickListener bannerClickListener = new AutoScrollPlayView.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(GoodDetailActivity.this,GoodPicturesActivity.class);
            intent.putExtra("good_pictures", (ArrayList)goodsDetails.getPicList());
            startActivity(intent);
        }
    };

    /**
     * Reads the id from the current intent, so after onNewIntent has called setIntent it picks up
     * the new product. Share info and detail are requested together, and neither waits for the
     * other.
     */
    private void loadProduct() {
        productId = getIntent().getLongExtra("product_id", -1);
        requestShareInfo();
        requestProductDetail(String.valueOf(productId));
    }

    @Override
    public void initView() {
        bannerView = (AutoScrollPlayView) findViewById(R.id.auto_play_view);

        specialTag = (TextView) findViewById(R.id.offers_text);
        nameText = (TextView) findViewById(R.id.goods_name);
        priceText = (TextView) findViewById(R.id.goods_price);
        addCartButton = (TextView) findViewById(R.id.goods_add_cart);
        shopNowButton = (TextView) findViewById(R.id.goods_shop_now);
        collectImage = (ImageView) findViewById(R.id.collect_img);
        collectText = (TextView)findViewById(R.id.collect_text);
        cartCountText = (TextView)findViewById(R.id.count);

        detailTabText = (TextView) findViewById(R.id.goods_detail_text);
        detailLine = (View) findViewById(R.id.detail_line);
        standardTabText = (TextView) findViewById(R.id.goods_standard_text);
        standardLine = (View) findViewById(R.id.standard_line);

        detailWebView = (WebView) findViewById(R.id.goods_details_webview);

        standardLayout = (LinearLayout) findViewById(R.id.standard_layout);
        standardKeyLayout = (LinearLayout) findViewById(R.id.standard_key_layout);
        standardValueLayout = (LinearLayout) findViewById(R.id.standard_value_layout);

        invalidStatusText = (TextView) findViewById(R.id.invalid_status);
        addCartCover = findViewById(R.id.goods_add_cart_cover);
        shopNowCover = findViewById(R.id.goods_shop_now_cover);

        initWebView();

        // Sizes the banner to the full screen width at a 4:3 ratio; for a 1080 px wide screen the
        // height is 1080 * 3 / 4 = 810 px. The same size is also handed to the view through
        // setWidth.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
        DisplayMetrics dm = AppUtils.getDisplayInfo(this);
        params.width = dm.widthPixels;
        params.height = dm.widthPixels * 3 / 4 ;
        bannerView.setLayoutParams(params);
        bannerView.requestLayout();
        bannerView.setWidth(dm.widthPixels, dm.widthPixels * 3 / 4);
        bannerView.setOnItemClickListener(bannerClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode,final int resultCode, Intent data) {
        // Any request code counts, including the login screen opened with request code 100 from
        // the collect action, so returning with RESULT_OK refreshes the cart badge.
        if (resultCode == RESULT_OK){
            loadCartCount();
        }

    }

    private void switchTab(int tab) {
        // Selecting the tab already shown changes nothing. The underline of the inactive tab uses
        // INVISIBLE rather than GONE so it keeps its space in the layout, while the content views
        // use GONE.
        if (currentTab != tab) {
            currentTab = tab;
            if (currentTab == 0) {
                detailWebView.setVisibility(View.VISIBLE);
                detailLine.setVisibility(View.VISIBLE);
                standardLayout.setVisibility(View.GONE);
                standardLine.setVisibility(View.INVISIBLE);;
            } else {
                standardLayout.setVisibility(View.VISIBLE);
                standardLine.setVisibility(View.VISIBLE);
                detailWebView.setVisibility(View.GONE);
                detailLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Spec dialog types: 0 from the property row, 1 from add to cart, 2 from buy now.
            case R.id.goods_property_msg:
                showSpecDialog(0);
                break;
            case R.id.goods_detail_text:
                switchTab(0);
                break;
            case R.id.goods_standard_text:
                switchTab(1);
                break;
            case R.id.goods_back_btn:
                finish();
                break;
            case R.id.goods_add_cart:
                showSpecDialog(1);
                break;
            case R.id.goods_shop_now:
                showSpecDialog(2);
                break;
            case R.id.goods_details_btn:
                AppUtils.toMainActivity(this, 3);
                break;
            case R.id.goods_share_btn:
                showShareDialog();
                break;
            case R.id.collect_layout:
                // Collecting needs a session key; without one the login screen opens for a result,
                // and a successful return reloads the cart count in onActivityResult.
                if (TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
                    AppUtils.toLoginActivity(this,100);
                } else {
                    if (goodsDetails == null || goodsDetails.getProduct() == null) {
                        return;
                    }
                    // Only products with status 1 can be collected or uncollected, and the current
                    // collected flag picks which request is sent.
                    if (goodsDetails.getProduct().getStatus() != 1) {
                        showToast("商品已失效");
                        return;
                    }
                    if (goodsDetails.isCollected()) {
                        cancelCollect();
                    } else {
                        collectProduct();
                    }
                }
                break;
            case R.id.call_layout:
                if (goodsDetails != null) {
                    callPhone(goodsDetails.getServicePhone());
                }
                break;
            case R.id.im_layout:
                if (goodsDetails != null) {
                    // The chat lookup uses the merchant id from the loaded detail; its result goes
                    // to openChat through friendGroupCallback.
                    loadFriendGroups(goodsDetails.getMerchantInfo().getMerchantId());
                }
                break;
            default:
                break;
        }
    }

    private void loadFriendGroups(long merchantId) {
        showLoadingDialog();
        JSONObject json = new JSONObject();
        json.put("merchantId", merchantId);
        HttpRequestManager.sendRequest("https://api.mall.example/customerGroupRelation/queryMerchantImList", json, friendGroupCallback, FriendGroupListModel.class);
    }

    private HttpRequestCallBack<FriendGroupListModel> friendGroupCallback = new HttpRequestCallBack<FriendGroupListModel>() {
        @Override
        public void onRequestFailed(String failMsg) {
            dismissLoadingDialog();
            showToast(failMsg);
        }

        @Override
        public void onRequestSuccess(FriendGroupListModel result, boolean toCache) {
            dismissLoadingDialog();
            handleFriendGroups(result, toCache);
        }

        public void handleFriendGroups(FriendGroupListModel result, boolean toCache){
            openChat(result);
        }
    };

    private void openChat(FriendGroupListModel model) {
        // Only the first relation group is used; an empty response or an empty group opens
        // nothing.
        if (model == null || model.getRelationList() == null || model.getRelationList().isEmpty()) {
            return;
        }

        FriendGroupModel group = model.getRelationList().get(0);
        List<FriendModel> friends = group.getList();
        if (friends == null || friends.isEmpty()) {
            return;
        }

        // A single contact opens the chat directly, several open the contact list
        if (friends.size() == 1) {
            FriendModel friend = friends.get(0);
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatType", 1);
            intent.putExtra("userId", String.valueOf(friend.getRelationUserId()));
            if (friend != null) {
                intent.putExtra("userName", friend.getRelationUserName());
                intent.putExtra("headUrl", friend.getRelationPicUrl());
                intent.putExtra("merchantId", friend.getRelationMerchantId());
                intent.putExtra("send_type", 1);
                intent.putExtra("send_info", goodsDetails.getProduct());
            }
            startActivity(intent);
        } else {
            // With several contacts the whole response goes to the contact list, which receives
            // the same send_type and product as a direct chat.
            Intent intent = new Intent(this, MerchantContactActivity.class);
            intent.putExtra("merchant_contact", model);
            intent.putExtra("send_type", 1);
            intent.putExtra("send_info", goodsDetails.getProduct());
            startActivity(intent);
        }
    }

    private void callPhone(String number) {
        AppUtils.call(this, number);
    }

    /**
     * Sums the quantities of child items of type 1 across every cart entry; children with num 2
     * and 3 give a badge of 5, and any total above 99 shows as 99. A null or empty list leaves the
     * badge as it is, and a zero total hides it with INVISIBLE.
     */
    private void updateCartBadge(List<OrderInItemModel> list) {
        if (list != null && !list.isEmpty()) {
            int count = 0;
            for (OrderInItemModel model : list) {
                List<OrderInChildModel> child = model.getDtoList();
                for (OrderInChildModel item : child) {
                    if (item.getType() == 1){
                        count += item.getNum();
                    }
                }
            }
            if (count > 0) {
                cartCountText.setVisibility(View.VISIBLE);
                if (count > 99) {
                    cartCountText.setText("99");
                } else {
                    cartCountText.setText(String.valueOf(count));
                }
            } else {
                cartCountText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views must exist before initView looks them up, and initView must run before
        // bindClickListeners and before any callback writes to the bound fields.
        setContentView(R.layout.activity_goods_details);

        initView();
        // Without a session key the cart is not queried at start; the observer and
        // onActivityResult can still trigger it later.
        if (!TextUtils.isEmpty(MallApplication.getInstance().getSessionKey())) {
            loadCartCount();
        }
        bindClickListeners();
        loadProduct();

        // Any change notified on this URI reloads the cart count; the observer is removed again in
        // onDestroy.
        getContentResolver().registerContentObserver(Constants.ORDER_CHANGE_URI, false, cartObserver);
    }

    /**
     * The Handler is created on the thread that constructs the activity, the main thread, so
     * onChange runs there and may touch views.
     */
    private ContentObserver cartObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            loadCartCount();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(cartObserver);
    }

    private void initWebView() {
        // The product description is loaded as HTML with UTF-8 text and laid out in a single
        // column to fit the screen width.
        detailWebView.getSettings().setJavaScriptEnabled(true);
        detailWebView.getSettings().setDefaultTextEncodingName("utf-8");
        detailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    private void showSpecDialog(int type) {
        // Does nothing until the detail has loaded with a product.
        if (goodsDetails == null || goodsDetails.getProduct() == null) {
            return;
        }
        // A new dialog is built when none exists or the current one is already showing; otherwise
        // the existing one is reshown with the new type. After a new dialog is shown, its data is
        // set 600 ms later through a main-thread Handler, reading goodsDetails at that moment.
        if (specDialog == null || specDialog.isShowing()) {
            specDialog = new ChooseGoodSpecDialog(this);
            specDialog.setType(type);
            specDialog.showMenu();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    specDialog.setData(goodsDetails.getProduct().getIdx(), goodsDetails.getPriceFactor1(), goodsDetails.getPriceFactor2());
                }
            }, 600);
        } else {
            specDialog.setType(type);
            specDialog.showMenu();
        }
    }

    /**
     * The id is sent as a string under productIdx; the loading dialog is closed only by the
     * callback.
     */
    private void requestProductDetail(String productIdx) {
        showLoadingDialog();
        JSONObject json = new JSONObject();
        json.put("productIdx", productIdx);
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/product/getProductDetailV300"), json, detailCallback, GoodsDetailsEntity.class);
    }

    private HttpRequestCallBack<GoodsDetailsEntity> detailCallback = new HttpRequestCallBack<GoodsDetailsEntity>() {
        @Override
        public void onRequestFailed(String failMsg) {
            dismissLoadingDialog();
            showToast(failMsg);
        }

        @Override
        public void onRequestSuccess(GoodsDetailsEntity result, boolean toCache) {
            handleDetail(result, toCache);
        }

        // The loading dialog is closed after refreshUi, so the views are filled before it goes
        // away; the toCache flag is not used.
        public void handleDetail(GoodsDetailsEntity result, boolean toCache){
            goodsDetails  = result;
            refreshUi();
            dismissLoadingDialog();
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadProduct();
    }

    /**
     * Collects picture URLs in order; an empty picture list binds one empty entry, so the banner
     * always receives at least one item.
     */
    private void bindPictures(List<GoodPictureModel> pictureModels) {
        List<String> list = new ArrayList<String>();
        for(GoodPictureModel model : pictureModels) {
            list.add(model.getPicUrl());
        }
        if (list.isEmpty()) {
            list.add("");
        }
        bannerView.bindAutoScrollPlayViewData(list);
    }

    /**
     * Uses the button and tab fields set in initView, so it must run after it.
     */
    private void bindClickListeners() {
        findViewById(R.id.goods_back_btn).setOnClickListener(this);
        findViewById(R.id.goods_details_btn).setOnClickListener(this);
        findViewById(R.id.goods_share_btn).setOnClickListener(this);
        findViewById(R.id.goods_property_msg).setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        shopNowButton.setOnClickListener(this);
        detailTabText.setOnClickListener(this);
        standardTabText.setOnClickListener(this);
    }

    /**
     * Nothing is bound while goodsDetails is null. Pictures are skipped when their list is null,
     * while product fields and the specification table are bound either way.
     */
    private void refreshUi(){
        if (goodsDetails != null) {
            bindProductInfo();
            if (goodsDetails.getPicList() != null) {
                bindPictures(goodsDetails.getPicList());
            }
            bindParams();
        }
    }

    private void bindProductInfo(){
        if (goodsDetails.getProduct() != null) {
            specialTag.setVisibility(goodsDetails.getProduct().getIsSpecial() == 1 ? View.VISIBLE : View.GONE);
            nameText.setText(goodsDetails.getProduct().getName() + " " + goodsDetails.getProduct().getIntroduce());

            priceText.setText("面议");
            // A priceRange such as "12.5-30" splits into 12.5 and 30, each formatted through
            // moneyFormat into the money string and joined with " - ". A value with no dash keeps
            // the placeholder text set just before.
            String[] str = goodsDetails.getProduct().getPriceRange().split("-");
            if (str.length > 1) {
                double beg = Double.parseDouble(str[0]);
                double end = Double.parseDouble(str[1]);
                String begText = getString(R.string.money,AppUtils.moneyFormat(beg));
                String endText = getString(R.string.money,AppUtils.moneyFormat(end));
                priceText.setText(begText + " - " + endText);
            }
        }

        // The collect state is shown even when the product is null, and the check below then stops
        // there.
        if (goodsDetails.isCollected()){
            collectImage.setImageResource(R.drawable.xq_17);
            collectText.setText("已收藏");
        } else {
            collectImage.setImageResource(R.drawable.x);
            collectText.setText("收藏");
        }

        if (goodsDetails.getProduct() == null) {
            return;
        }
        // A status other than 1 marks the product invalid: the notice shows and covers go over the
        // add-to-cart and buy-now buttons. Status 1 removes them again, which matters when the
        // same screen reloads another product.
        if (goodsDetails.getProduct().getStatus() != 1) {
            invalidStatusText.setVisibility(View.VISIBLE);
            addCartCover.setVisibility(View.VISIBLE);
            shopNowCover.setVisibility(View.VISIBLE);
        } else {
            invalidStatusText.setVisibility(View.GONE);
            addCartCover.setVisibility(View.GONE);
            shopNowCover.setVisibility(View.GONE);
        }
    }

    private void bindParams(){
        // Both columns are cleared first so a reload does not append a second set of rows.
        standardKeyLayout.removeAllViews();
        standardValueLayout.removeAllViews();
        if (goodsDetails.getProduct() == null) {
            return;
        }
        detailWebView.loadData(goodsDetails.getProduct().getDes(), "text/html; charset=UTF-8", "UTF-8");
        String paramsJson = goodsDetails.getProduct().getParams();
        if (!TextUtils.isEmpty(paramsJson)) {
            // The params string is parsed as a JSON object into a map. Each entry adds one key
            // TextView and one value TextView to the two parallel columns, so row n of one column
            // lines up with row n of the other; {"weight":"2kg"} puts "weight" on the left and
            // "2kg" on the right. Text is 13 sp with 12 px padding above and below.
            Map<String, String> param = JSON.parseObject(paramsJson, Map.class);
            if (param != null && !param.isEmpty()) {
                List<String> keyList = new ArrayList<String>();
                List<String> valueList = new ArrayList<String>();
                for (String key : param.keySet()) {
                    keyList.add(key);
                    valueList.add(param.get(key));

                    TextView keyView = new TextView(this);
                    keyView.setTextColor(getResources().getColor(R.color.edit_content));
                    keyView.setTextSize(13);
                    keyView.setPadding(0, 12, 0, 12);
                    keyView.setText(key);
                    TextView valueView = new TextView(this);
                    valueView.setTextColor(getResources().getColor(R.color.content));
                    valueView.setTextSize(13);
                    valueView.setPadding(0, 12, 0, 12);
                    valueView.setText(param.get(key));
                    standardKeyLayout.addView(keyView);
                    standardValueLayout.addView(valueView);
                }
            }
        }
    }

    private void showShareDialog() {
        // Nothing happens until the share info has loaded. The dialog is built or reshown only
        // after BlurBehind reports completion, with the same rule as the spec dialog: a new one
        // when none exists or the current one is showing.
        if (shareModel == null) {
            return;
        }
        BlurBehind.getInstance().execute(this,new OnBlurCompleteListener() {
            @Override
            public void onBlurComplete() {
                if (shareDialog == null || shareDialog.isShowing()) {
                    shareDialog = new ShareDialog(GoodDetailActivity.this,GoodDetailActivity.this);
                    shareDialog.init(getIntent(),GoodDetailActivity.this);
                    shareDialog.showMenu();
                    shareDialog.setData(shareModel);
                } else {
                    shareDialog.showMenu();
                }
            }
        });
    }

    /**
     * Relies on goodsDetails and its product being present, which onClick checks before calling.
     */
    private void collectProduct() {
        showLoadingDialog();
        JSONObject json = new JSONObject();
        json.put("productIdx", goodsDetails.getProduct().getIdx());
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/product/collectProduct"), json, collectCallback, String.class);
    }

    private HttpRequestCallBack<String> collectCallback = new HttpRequestCallBack<String>() {
        @Override
        public void onRequestFailed(String failMsg) {
            dismissLoadingDialog();
            showToast(failMsg);
        }

        @Override
        public void onRequestSuccess(String result, boolean toCache) {
            handleCollected(result,toCache);
        }

        // Updates the icon, label and collected flag locally without reloading the detail, so the
        // next tap on the collect row sends the cancel request.
        public void handleCollected(String result,boolean toCache){
            dismissLoadingDialog();
            collectImage.setImageResource(R.drawable.good_collect_icon);
            collectText.setText("已收藏");
            goodsDetails.setIsCollected(true);
            showToast("收藏成功");
        }
    };

    /**
     * Same precondition as collectProduct; the product index goes to the cancel endpoint.
     */
    private void cancelCollect() {
        showLoadingDialog();
        JSONObject json = new JSONObject();
        json.put("productIdx", goodsDetails.getProduct().getIdx());
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/product/cancelCollectProduct"), json, uncollectCallback, String.class);
    }

    /**
     * Uses the numeric productId field set by loadProduct just before; haveTitle is sent as 1.
     */
    private void requestShareInfo() {
        JSONObject json = new JSONObject();
        json.put("productIdx", productId);
        json.put("haveTitle", 1);
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/product/shareProduct"), json, shareCallback, ShareModel.class);
    }

    private HttpRequestCallBack<String> uncollectCallback = new HttpRequestCallBack<String>() {
        @Override
        public void onRequestFailed(String failMsg) {
            dismissLoadingDialog();
            showToast(failMsg);
        }

        @Override
        public void onRequestSuccess(String result, boolean toCache) {
            handleUncollected(result,toCache);
        }
        // Mirrors handleCollected, clearing the flag so the next tap collects again.
        public void handleUncollected(String result,boolean toCache){
            dismissLoadingDialog();
            collectImage.setImageResource(R.drawable.good_uncollect_icon);
            collectText.setText("收藏");
            goodsDetails.setIsCollected(false);
            showToast("取消收藏成功");
        }
    };

    private HttpRequestCallBack<ShareModel> shareCallback = new HttpRequestCallBack<ShareModel>() {
        @Override
        public void onRequestFailed(String failMsg) {
        }
        @Override
        public void onRequestSuccess(ShareModel result, boolean toCache) {
            handleShare(result,toCache);
        }
        public void handleShare(ShareModel result,boolean toCache){
            shareModel = result;
        }
    };

    /**
     * The cart is requested for the current city id; failures are ignored and leave the badge
     * unchanged.
     */
    private void loadCartCount() {
        JSONObject json = new JSONObject();
        json.put("cityId", MallApplication.getInstance().getCurrentCityId());
        HttpRequestManager.sendRequest(new HttpRequestURL("https://api.mall.example/shopCar/getMyShopCarV300"), json, cartCallback, OrderInModel.class);
    }

    private HttpRequestCallBack<OrderInModel> cartCallback = new HttpRequestCallBack<OrderInModel>() {
        @Override
        public void onRequestFailed(String failMsg) {

        }

        @Override
        public void onRequestSuccess(OrderInModel result, boolean toCache) {
            handleCart(result, toCache);
        }

        public void handleCart(OrderInModel result, boolean toCache){
            // A null result leaves the badge as it is.
            if (result != null) {
                updateCartBadge(result.getList());
            }
        }
    };

    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse != null){
            switch (baseResponse.errCode){
                case 0:
                    showToast("分享成功");
                    break;
                case 1:
                    showToast("取消分享");
                    break;
                case 2:
                    showToast("分享失败" + "Error Message: " + baseResponse.errMsg);
                    break;
            }
        }
    }

    /**
     * Covers laid over the add-to-cart and buy-now buttons, shown while the product status is not
     * 1 and looked up in initView.
     */
    private View addCartCover;
    private View shopNowCover;
}
