/*
 * Shows orders in five tabs: a RadioGroup of equal-width buttons above a ViewPager with one
 * fragment per tab. The tab at index 1 uses a ConfirmOrderListFragment, and every other tab uses
 * an OrderListFragment given the orderStatus entry with the same index. onCreate builds the tabs
 * first, then binds the page-change and checked-change listener classes, then asks
 * OrderListHandler to pick the starting tab. That tab comes from the "order_tab" intent extra,
 * which is read again when a new intent arrives.
 */
package com.talrotec.mall.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talrotec.mall.R;
import com.talrotec.mall.model.FragmentEntity;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.common.adapter.FragmentListAdapter;
import com.talrotec.mall.ui.common.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    /**
     * tabTitle and orderStatus are parallel arrays indexed by tab position, and the number of tabs
     * comes from tabTitle.length.
     */
    public static String[] tabTitle = {"全部订单", "待确认", "待付款", "待发货", "已发货"};
    /**
     * Index 0 sends an empty status; the entry at index 1 is never read, because that tab uses
     * ConfirmOrderListFragment.
     */
    public static String[] orderStatus = {"", "待确认", "30", "40", "50"};
    ImageView indicator;
    ViewPager viewPager;
    SyncHorizontalScrollView tabScrollView;
    RadioGroup tabGroup;
    private int tabWidth;
    /**
     * Tab requested by the intent, defaulting to 0; it is stored in this field rather than carried
     * in the handler message.
     */
    int initialTab;
    int currentTab = 0;
    private boolean initialized = true;
    private Handler handler = new OrderListHandler(this);

    /**
     * Posts message 100 to OrderListHandler 500 ms later, after the tabs and listeners from
     * onCreate are in place.
     */
    private void selectInitialTab() {
        initialTab = getIntent().getIntExtra("order_tab", 0);
        handler.sendEmptyMessageDelayed(100, 500);
    }

    /**
     * 初始化tab信息。
     */
    private void setupTabs() {
        List<FragmentEntity> data = new ArrayList<FragmentEntity>();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab gets an equal share of the screen width (for example 1080 / 5 = 216 px), and
        // the indicator is sized to one tab.
        tabWidth = dm.widthPixels / tabTitle.length; //每个item的宽度
        ViewGroup.LayoutParams lp1 = indicator.getLayoutParams();
        lp1.width = tabWidth;
        indicator.setLayoutParams(lp1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clears the group first so rebuilding does not add duplicate buttons.
        tabGroup.removeAllViews();
        RadioButton firtRadio = null;
        for (int i = 0; i < tabTitle.length; i++) {
            RadioButton radio = (RadioButton) inflater.inflate(R.layout.radio_order_list, null);
            // Each button's view id equals its tab index.
            radio.setId(i);
            radio.setText(tabTitle[i]);
            radio.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.FILL_PARENT));
            if (i == 0) {
                firtRadio = radio;
            }
            tabGroup.addView(radio);
            FragmentEntity entity = new FragmentEntity();
            entity.setFragmentLabel(String.valueOf(i));
            // Only tab 1 gets a different fragment type, and no status is passed to it.
            if (i == 1) {
                entity.setmFragment(new ConfirmOrderListFragment());
            } else {
                OrderListFragment fragment = new OrderListFragment();
                fragment.initStatus(orderStatus[i]);
                entity.setmFragment(fragment);
            }
            data.add(entity);
        }
        // firtRadio is always set because the loop starts at 0. It is clicked before bindListeners
        // runs, so the check-change listener does not see this first selection.
        firtRadio.performClick();
        viewPager.setAdapter(new FragmentListAdapter(this, data));
        // Keeps all pages alive, so swiping does not destroy a tab's fragment and rebuild its
        // view.
        viewPager.setOffscreenPageLimit(data.size());
        viewPager.setCurrentItem(0);
        // mTitle is inherited from BaseActivity; it starts on the first tab's title.
        mTitle.setText(tabTitle[0]);
    }

    private void bindListeners() {
        viewPager.setOnPageChangeListener(new OrderListPageListener(this));
        tabGroup.setOnCheckedChangeListener(new OrderListTabCheckListener(this));
    }

    @Override
    public void initView() {
        // setupTabs and bindListeners use these fields, so they must be set before either runs.
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabScrollView = (SyncHorizontalScrollView) findViewById(R.id.tab_scrollview);
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        indicator = (ImageView) findViewById(R.id.indicator);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Order matters: the content view must exist before the views are looked up, and tabs are
     * built before listeners so the initial performClick is not reported.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        init();
        setupTabs();
        bindListeners();
        selectInitialTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes selectInitialTab read the new extra; the tabs are not rebuilt.
        setIntent(intent);
        selectInitialTab();
    }
}
