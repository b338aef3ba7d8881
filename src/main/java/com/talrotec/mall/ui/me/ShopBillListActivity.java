/*
 * Shows the lines of one shop bill in two tabs, "all" and a categories view, built on
 * IndicatorFragmentActivity. onCreate reads the bill id from the launching intent. supplyTabs
 * creates one ShopBillListFragment per tab and hands it that bill id and its own tab index through
 * its arguments.
 */
package com.talrotec.mall.ui.me;

import android.os.Bundle;
import android.view.View;

import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.view.viewpager.IndicatorFragmentActivity;

import java.util.List;

public class ShopBillListActivity extends IndicatorFragmentActivity {

    /**
     * 账单ID
     */
    private long billId;

    /**
     * Each fragment gets "bill_tab" (its tab index) and "bill_id", read from billId when the
     * fragment is built.
     */
    private ShopBillListFragment createTabFragment(int index) {
        ShopBillListFragment fragment = new ShopBillListFragment();
        Bundle args = new Bundle();
        args.putInt("bill_tab", index);
        args.putLong("bill_id", billId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_bill_list);
        // createTabFragment copies billId into every fragment, so billId has to be assigned before
        // supplyTabs builds the tabs.
        billId = getIntent().getLongExtra("bill_id", -1);
        init();
        setTitleContent(R.string.title_shop_bill_list);
    }

    @Override
    protected int supplyTabs(List<TabInfo> tabInfos) {
        tabInfos.add(new TabInfo(0, getString(R.string.all),
                createTabFragment(0)));
        tabInfos.add(new TabInfo(1, getString(R.string.categories_order),
                createTabFragment(1)));
        // Returns 0, the id of the "all" tab added first.
        return 0;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public void onClick(View v) {

    }
}
