/*
 * Hosts the search result screen, which has two tabs: products (0) and shops (1). Each tab has its
 * own SearchFragment inside fragment_container. onCreate reads search_type and search_key from the
 * launching intent, puts the key in the edit box and calls switchTab. switchTab creates the chosen
 * fragment on first use with the key as its arguments; later it shows the existing fragment and
 * pushes the current key to it. The search button sends the trimmed key to whichever fragment is
 * current.
 */
package com.talrotec.mall.ui.sort;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.BaseActivity;

public class SearchActivity extends BaseActivity {
    private ImageView backView;
    private EditText searchEdit;
    private RelativeLayout productTab; //商品Tab
    private View productIndicator;
    private RelativeLayout merchantTab; //店铺Tab
    private View merchantIndicator;
    private FrameLayout fragmentContainer;
    private FragmentManager fragmentManager;
    private SearchFragment productFragment;
    private SearchFragment merchantFragment;


    /**
     * -1 means no tab is active yet, so the first switchTab call from onCreate always runs, even
     * for index 0.
     */
    private int currentTab = -1; //0--商品，1--店铺


    /**
     * When index equals the current tab nothing happens, so a repeated tap does not search again.
     * Otherwise both indicators and any existing fragments are hidden, and then only the chosen
     * one is shown. Any index other than 0 is treated as the shop tab.
     */
    private void switchTab(int index) {
        if (currentTab != index) {
            currentTab = index;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            productIndicator.setVisibility(View.GONE);
            merchantIndicator.setVisibility(View.GONE);
            if (productFragment != null) {
                transaction.hide(productFragment);
            }
            if (merchantFragment != null) {
                transaction.hide(merchantFragment);
            }

            if (currentTab == 0) {
                productIndicator.setVisibility(View.VISIBLE);
                if (productFragment == null) {
                    productFragment = new SearchFragment();
                    // A new fragment gets its type and key as arguments and makes its first
                    // request from onActivityCreated, so it needs no setSearchKey call here.
                    Bundle bundle = new Bundle();
                    bundle.putInt("search_type", 0);
                    bundle.putString("search_key", searchEdit.getText().toString().trim());
                    productFragment.setArguments(bundle);
                    transaction.add(R.id.fragment_container, productFragment);
                } else {
                    transaction.show(productFragment);
                    // Re-showing a fragment pushes the current text to it, which resets it to page
                    // 0 and requests again. A key edited on the other tab therefore carries over.
                    productFragment.setSearchKey(searchEdit.getText().toString().trim());
                }
            } else {
                merchantIndicator.setVisibility(View.VISIBLE);
                if (merchantFragment == null) {
                    merchantFragment = new SearchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("search_type", 1);
                    bundle.putString("search_key", searchEdit.getText().toString().trim());
                    merchantFragment.setArguments(bundle);
                    transaction.add(R.id.fragment_container, merchantFragment);
                } else {
                    transaction.show(merchantFragment);
                    merchantFragment.setSearchKey(searchEdit.getText().toString().trim());
                }
            }

            // commitAllowingStateLoss lets the switch go through even after the activity's state
            // has been saved.
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void initView() {
        this.backView = (ImageView) findViewById(R.id.left_image);
        this.searchEdit = (EditText) findViewById(R.id.searchEdit);
        this.productTab = (RelativeLayout) findViewById(R.id.product_tab);
        this.productIndicator = findViewById(R.id.product_indicator);
        this.merchantTab = (RelativeLayout) findViewById(R.id.merchant_tab);
        this.merchantIndicator = findViewById(R.id.merchant_indicator);
        this.fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_tab:
                switchTab(0);
                break;
            case R.id.merchant_tab:
                switchTab(1);
                break;
            case R.id.searchButton:
                String key = searchEdit.getText().toString().trim();
                // An empty or whitespace-only key is ignored, so the list keeps the results of its
                // last search.
                if (!TextUtils.isEmpty(key)) {
                    if (currentTab == 0) {
                        productFragment.setSearchKey(key);
                    } else {
                        merchantFragment.setSearchKey(key);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        init();

        this.fragmentManager = getSupportFragmentManager();

        int tabIndex = getIntent().getIntExtra("search_type", 0);
        String key = getIntent().getStringExtra("search_key");

        searchEdit.setText(key);
        // Puts the cursor after the prefilled text.
        searchEdit.setSelection(key.length());

        switchTab(tabIndex);
    }
}
