/*
 * Lists goods the user has bought before in the current city and lets them pick items to add to
 * the cart or to settle directly. The list is loaded once in onCreate. The adapter calls
 * chooseChangedListener, which recomputes the footer totals and the select-all icon. Both cart and
 * settlement walk the same item list and send each selected item's fields as parallel
 * comma-separated strings. Settlement is first validated by the server, and the returned order
 * model opens OrderConfirmActivity.
 */
package com.talrotec.mall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talrotec.mall.MallApplication;
import com.talrotec.mall.R;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.HttpRequestURL;
import com.talrotec.mall.model.FastGoodsModel;
import com.talrotec.mall.model.FastGoodsMainModel;
import com.talrotec.mall.model.OrderInModel;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.goods.GoodDetailActivity;
import com.talrotec.mall.ui.order.adapter.FastOrderAdapter;
import com.talrotec.mall.util.AppUtils;
import com.talrotec.mall.util.Constants;

import java.util.List;

/**
 * 常购买菜单
 */

public class FastOrderActivity extends BaseActivity {

    private ImageButton chooseAllButton;//全选
    private ListView listView;
    private TextView totalPriceText;//合计
    private TextView totalCountText;//总计
    /**
     * True when every item is selected. refreshTotals derives it from the items, toggleChooseAll
     * flips it, and it picks the select-all icon.
     */
    private boolean allChosen = false;
    /**
     * Null until the first load succeeds. The action handlers check for that and show a toast
     * instead of acting.
     */
    private FastOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_order);
        init();
        setTitleContent("常购买商品");
        loadBuyedGoods();
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(itemClickListener);
        chooseAllButton = (ImageButton) findViewById(R.id.choose_all_img);
        totalPriceText = (TextView) findViewById(R.id.total_price_text);
        totalCountText = (TextView) findViewById(R.id.total_count_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.choose_all_img:  //全选
                toggleChooseAll();
                break;

            case R.id.add_order_btn: //加入购物车
                addSelectedToCart();
                break;

            case R.id.settlement_btn:
                settleSelected(); //结算
                break;
        }
    }

    private void loadBuyedGoods() {
        showLoadingDialog();
        JSONObject param = new JSONObject();
        param.put("cityId", MallApplication.getInstance().getCurrentCityId());
        // Only page 0 with up to 20 items is requested; nothing here asks for further pages.
        param.put("pageNo", 0);
        param.put("pageSize", 20);

        HttpRequestManager.sendRequest(
                new HttpRequestURL("https://api.shop.example/bMerchant/buyedMerchantGoodsV300"),
                param, goodsCallBack, FastGoodsMainModel.class);
    }

    private void showGoods(List<FastGoodsModel> goodsModel) {
        // A new adapter is built each time goods arrive, so selection state comes only from the
        // returned models.
        adapter = new FastOrderAdapter(FastOrderActivity.this);
        adapter.setDataList(goodsModel);
        adapter.setListener(chooseChangedListener); //监听item总金额的变化与物体总数量变化
        listView.setAdapter(adapter);
        // Totals are computed right away so the footer reflects any items that arrive already
        // selected.
        refreshTotals();
    }

    private void refreshTotals() {
        List<FastGoodsModel> modelList = adapter.getData();
        double total = 0.0;
        int num = 0;
        if (modelList != null && !modelList.isEmpty()) {
            // Starts true and is cleared by the first unselected item. It stays true only when the
            // list is non-empty and every item is selected.
            allChosen = true;
            for (FastGoodsModel model : modelList) {
                if (model.isChoose()) {
                    // Only selected items count, as price times quantity. Example: A at 2.5 × 2
                    // and B at 4 × 1 selected, with C unselected, give a total of 9.0, a count of
                    // 3 and allChosen false.
                    total = total + model.getPrice() * model.getBuyNum();
                    num = num + model.getBuyNum();
                } else if (allChosen) {
                    allChosen = false;
                }
            }
        }
        // The total is formatted by AppUtils.moneyFormat and inserted into the money string
        // resource.
        totalPriceText.setText(getString(R.string.money, AppUtils.moneyFormat(total)));
        totalCountText.setText("总计：" + getString(R.string.order_in_all_count, String.valueOf(num)));
        chooseAllButton.setImageResource(allChosen ? R.drawable.x_07 : R.drawable.x_09);
    }

    private void settleSelected() {
        if (adapter == null || adapter.getData() == null) {
            showToast("请至少选择一件商品");
            return;
        }
        List<FastGoodsModel> modelList = adapter.getData();
        StringBuilder merchantIdsBuilder = new StringBuilder();
        StringBuilder productBuilder = new StringBuilder();
        StringBuilder factor1Builder = new StringBuilder();
        StringBuilder factor2Builder = new StringBuilder();
        StringBuilder numberBuilder = new StringBuilder();
        StringBuilder priceBuilder = new StringBuilder();
        for (FastGoodsModel model : modelList) {
            // An item is sent only if it is selected and its quantity is above zero. A selected
            // item with quantity 0 is skipped.
            if (model.getBuyNum() > 0 && model.isChoose()) {
                // Only the first selected item's merchant ID is kept. A non-empty builder also
                // serves as the flag that anything was selected.
                if (merchantIdsBuilder.toString().length() == 0)
                    merchantIdsBuilder.append(model.getMerchantId());
                // The separator is decided from productBuilder alone but added to every list at
                // once. This keeps the lists the same length, so position i in each belongs to the
                // same item; for example, products "11,12" pair with nums "2,1".
                if (productBuilder.toString().length() > 0) {
                    productBuilder.append(",");
                    factor1Builder.append(",");
                    factor2Builder.append(",");
                    numberBuilder.append(",");
                    priceBuilder.append(",");
                }
                productBuilder.append(model.getProductIdx());
                factor1Builder.append(model.getPriceFactor1());
                factor2Builder.append(model.getPriceFactor2());
                numberBuilder.append(model.getBuyNum());
                priceBuilder.append(model.getPrice());
            }
        }
        if (merchantIdsBuilder.toString().length() == 0) {
            showToast("请至少选择一件商品");
        } else {
            validateOrder(merchantIdsBuilder.toString(),
                    productBuilder.toString(),
                    factor1Builder.toString(),
                    factor2Builder.toString(),
                    numberBuilder.toString(),
                    priceBuilder.toString());
        }
    }

    private void addSelectedToCart() {
        if (adapter == null || adapter.getData() == null) {
            showToast("请至少选择一件商品");
            return;
        }
        List<FastGoodsModel> modelList = adapter.getData();
        StringBuilder productBuilder = new StringBuilder();
        StringBuilder factor1Builder = new StringBuilder();
        StringBuilder factor2Builder = new StringBuilder();
        StringBuilder numberBuilder = new StringBuilder();
        for (FastGoodsModel model : modelList) {
            // Same selection rule as settlement, but merchant and price are not collected.
            if (model.getBuyNum() > 0 && model.isChoose()) {
                if (productBuilder.toString().length() > 0) {
                    productBuilder.append(",");
                    factor1Builder.append(",");
                    factor2Builder.append(",");
                    numberBuilder.append(",");
                }
                productBuilder.append(model.getProductIdx());
                factor1Builder.append(model.getPriceFactor1());
                factor2Builder.append(model.getPriceFactor2());
                numberBuilder.append(model.getBuyNum());
            }
        }
        if (productBuilder.toString().length() == 0) {
            showToast("请至少选择一件商品");
        } else {
            addToCart(productBuilder.toString(),
                    factor1Builder.toString(),
                    factor2Builder.toString(),
                    numberBuilder.toString());
        }
    }

    /**
     * 加入购物车
     */
    private void addToCart(String productIndexes, String factor1Indexes, String factor2Indexes, String productCounts) {
        showLoadingDialog();
        JSONObject param = new JSONObject();
        // Each value is a comma-separated list, aligned by position with the other three.
        param.put("idx", productIndexes);
        param.put("priceFactor1", factor1Indexes);
        param.put("priceFactor2", factor2Indexes);
        param.put("num", productCounts);

        HttpRequestManager.sendRequest(
                new HttpRequestURL("https://api.shop.example/shopCar/addShopCar"),
                param, addToCartCallBack, String.class);
    }

    private void validateOrder(String merchantId, String productIdxs,
                               String priceFactor1s, String priceFactor2s,
                               String nums, String prices) {
        showLoadingDialog();
        JSONObject param = new JSONObject();
        // merchantIds holds the single ID taken from the first selected item.
        param.put("merchantIds", merchantId);
        param.put("productIdxs", productIdxs);
        param.put("priceFactor1s", priceFactor1s);
        param.put("priceFactor2s", priceFactor2s);
        param.put("nums", nums);
        param.put("prices", prices);

        HttpRequestManager.sendRequest(
                new HttpRequestURL("https://api.shop.example/bOrder/validate"),
                param, validateCallBack, OrderInModel.class);
    }

    private void openOrderConfirm(OrderInModel orderInModel) {
        Intent mIntent = new Intent();
        mIntent.setClass(FastOrderActivity.this, OrderConfirmActivity.class);
        mIntent.putExtra("order_list_item", orderInModel);
        mIntent.putExtra("order_type", 1);
        startActivity(mIntent);
    }

    private void toggleChooseAll() {
        if (adapter == null || adapter.getData() == null) {
            // Does nothing before goods have loaded.
            return;
        }
        allChosen = !allChosen;
        chooseAllButton.setImageResource(allChosen ? R.drawable.x_07 : R.drawable.x_09);
        List<FastGoodsModel> modelList = adapter.getData();
        for (FastGoodsModel model : modelList) {
            // The new state is forced onto every item. The list is then redrawn and the totals
            // recomputed, which derives allChosen from the items again.
            model.setChoose(allChosen);
        }
        adapter.notifyDataSetChanged();
        refreshTotals();
    }

    private FastOrderAdapter.ChooseChangedListener chooseChangedListener = new FastOrderAdapter.ChooseChangedListener() {
        @Override
        public void onChange() {
            refreshTotals();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent mIntent = new Intent(FastOrderActivity.this, GoodDetailActivity.class);
            // Opens the detail page by product index, the same value sent as idx when adding to
            // the cart.
            mIntent.putExtra("product_id", ((FastGoodsModel) adapter.getItem(position)).getProductIdx());
            startActivity(mIntent);
        }
    };

    private HttpRequestCallBack<FastGoodsMainModel> goodsCallBack = new HttpRequestCallBack<FastGoodsMainModel>() {
        @Override
        public void onRequestSuccess(FastGoodsMainModel object, boolean cache) {
            dismissLoadingDialog();
            showGoods(object.getList());
        }

        @Override
        public void onRequestFailed(String failuer) {
            dismissLoadingDialog();
            showToast(failuer);
        }
    };

    private HttpRequestCallBack<String> addToCartCallBack = new HttpRequestCallBack<String>() {
        @Override
        public void onRequestSuccess(String object, boolean cache) {
            dismissLoadingDialog();
            showToast(R.string.add_to_car_success);
            // After a successful add, observers registered on ORDER_CHANGE_URI through the content
            // resolver are notified so they can refresh.
            getContentResolver().notifyChange(Constants.ORDER_CHANGE_URI, null);
        }

        @Override
        public void onRequestFailed(String failuer) {
            dismissLoadingDialog();
            showToast(failuer);
        }
    };

    private HttpRequestCallBack<OrderInModel> validateCallBack = new HttpRequestCallBack<OrderInModel>() {
        @Override
        public void onRequestSuccess(OrderInModel object, boolean cache) {
            dismissLoadingDialog();
            // Only a successful validation opens the confirmation screen. A failure shows the
            // server message and stays here.
            openOrderConfirm(object);
        }

        @Override
        public void onRequestFailed(String failuer) {
            dismissLoadingDialog();
            showToast(failuer);
        }
    };
}
