/*
 * Shows the user's coupons as three swipeable pages (unused, used, expired) under a row of
 * radio-button tabs, each page a CouponFragment told its index through the "coupon_index"
 * argument. onCreate fills the view fields through init, builds tabs and pages in initTabs, and
 * only then attaches the listeners that keep pager and tabs in step. The header's right-hand text
 * opens a rules page in WebViewActivity. That only works once some other code has passed the
 * address in through setCouponRight.
 */
package com.talrotec.mall.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.talrotec.mall.ui.common.WebViewActivity;
import com.talrotec.mall.ui.common.adapter.FragmentListAdapter;
import com.talrotec.mall.ui.common.view.SyncHorizontalScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab count, the tab width and the number of pages all come from tabTitle.length.
 */
public class CouponListActivity extends BaseActivity {
	ViewPager viewPager;

	SyncHorizontalScrollView tabScrollView;

	RadioGroup tabGroup;

	ImageView tabIndicator;

	/**
	 * Width in pixels of one tab and of the indicator, equal to the screen width split evenly
	 * among the tabs.
	 */
	private int tabWidth;

	/**
	 * Address opened by the right header text; stays null until setCouponRight is called.
	 */
	private String rightUrl;

	int selectedTab = 0;
	/**
	 * One string resource per tab, in page order; adding an entry here adds a tab, a page and a
	 * narrower tab width.
	 */
	public static int[] tabTitle = { R.string.tab_unused_coupon, R.string.tab_used_coupon, R.string.tab_outuse_coupon };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_list);
		// initTabs and bindListeners read the view fields that initView assigns, so they must come
		// after init().
		init();
		initTabs();
		bindListeners();
	}

	private void initTabs() {
		List<FragmentEntity> tabEntities = new ArrayList<FragmentEntity>();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division, e.g. a 1080-pixel-wide screen with three titles gives 360 pixels per
		// tab; any remainder pixels are left unused.
		tabWidth = dm.widthPixels / tabTitle.length;
		ViewGroup.LayoutParams lp = tabIndicator.getLayoutParams();
		lp.width = tabWidth;
		tabIndicator.setLayoutParams(lp);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tabGroup.removeAllViews();
		RadioButton firstRadioButton = null;
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton rb = (RadioButton) inflater.inflate(R.layout.view_logistic_radiobutton, null);
			// The button id equals its index (0, 1, 2), so a checked id lines up with the page
			// position of the same tab.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			rb.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			if (i == 0) {
				firstRadioButton = rb;
			}
			tabGroup.addView(rb);
			FragmentEntity tabEntity = new FragmentEntity();
			CouponFragment couponFragment = new CouponFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("coupon_index", i);
			couponFragment.setArguments(bundle);
			tabEntity.setmFragment(couponFragment);
			tabEntities.add(tabEntity);
		}
		// Checks the first tab before bindListeners attaches the checked-change listener, so this
		// initial selection does not reach CouponTabCheckedChangeListener.
		firstRadioButton.performClick();
		FragmentListAdapter adapter = new FragmentListAdapter(this, tabEntities);
		viewPager.setAdapter(adapter);
		// The limit equals the page count (3), so every coupon page stays alive when swiping
		// instead of being rebuilt.
		viewPager.setOffscreenPageLimit(tabEntities.size());
		viewPager.setCurrentItem(0);
		mTitle.setText(getString(R.string.coupon_title));
		mRightText.setText(getString(R.string.coupon_right));
		mRightText.setVisibility(View.VISIBLE);
	}

	private void bindListeners() {
		viewPager.setOnPageChangeListener(new CouponPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new CouponTabCheckedChangeListener(this));
		mRightText.setOnClickListener(this);
	}

	@Override
	public void initView() {
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		tabScrollView = (SyncHorizontalScrollView) this.findViewById(R.id.horizontal_scroll_view);
		tabGroup = (RadioGroup) this.findViewById(R.id.tab_radio_group);
		tabIndicator = (ImageView) this.findViewById(R.id.tab_indicator);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.right_text: {
				// Null or empty until setCouponRight supplies an address; the tap does nothing
				// until then.
				if (TextUtils.isEmpty(rightUrl)) {
					return;
				}
				Intent intent = new Intent();
				intent.setClass(CouponListActivity.this, WebViewActivity.class);
				intent.putExtra("url", rightUrl);
				intent.putExtra("title", getString(R.string.coupon_right));
				startActivity(intent);
				MobclickAgent.onEvent(CouponListActivity.this, "UseRule_Coupon");// 统计标签
			}
				break;
		}
	}

	/**
	 * Stores the address opened by the right header text; until it is set, taps on that text are
	 * ignored.
	 */
	public void setCouponRight(String rightUrl) {
		this.rightUrl = rightUrl;
	}
}
