package com.talrotec.mall.ui.common.view.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部为标签、下面为可左右滑动的页面的界面基类。
 * The screen's layout includes titled_fragment_tab_activity. initViews() asks supplyTabs for the
 * tabs, puts one title per tab into the indicator and one page per tab into the pager, and opens
 * the tab whose index supplyTabs returns. Tapping a title opens its page; the title of the page
 * on show is highlighted and underlined.
 */
public abstract class IndicatorFragmentActivity extends BaseActivity {

	public static class TabInfo {
		private int id;
		private String name;
		private Fragment fragment;

		public TabInfo(int id, String name, Fragment fragment) {
			this.id = id;
			this.name = name;
			this.fragment = fragment;
		}
	}

	protected List<TabInfo> mTabs = new ArrayList<TabInfo>();

	protected ViewPager mPager;

	private LinearLayout mIndicator;

	/**
	 * Adds the tabs in display order.
	 *
	 * @return the index of the tab to open first
	 */
	protected abstract int supplyTabs(List<TabInfo> tabs);

	protected void initViews() {
		mTabs.clear();
		int current = supplyTabs(mTabs);
		mPager = (ViewPager) findViewById(R.id.pager);
		mIndicator = (LinearLayout) findViewById(R.id.pagerindicator);
		mIndicator.removeAllViews();
		for (int i = 0; i < mTabs.size(); i++) {
			View tab = getLayoutInflater().inflate(R.layout.title_flow_indicator, mIndicator, false);
			((TextView) tab.findViewById(R.id.tab_title)).setText(mTabs.get(i).name);
			final int index = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(index);
				}
			});
			mIndicator.addView(tab);
		}
		mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mTabs.get(position).fragment;
			}

			@Override
			public int getCount() {
				return mTabs.size();
			}
		});
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		mPager.setCurrentItem(current);
		selectTab(current);
	}

	private void selectTab(int index) {
		for (int i = 0; i < mIndicator.getChildCount(); i++) {
			View tab = mIndicator.getChildAt(i);
			((TextView) tab.findViewById(R.id.tab_title)).setTextColor(getResources().getColor(
					i == index ? R.color.default_title_indicator_selected_color : R.color.default_title_indicator_text_color));
			tab.findViewById(R.id.underline).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
