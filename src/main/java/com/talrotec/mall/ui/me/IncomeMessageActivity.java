/*
 * Shows bonus records on three ViewPager pages, each an IncomeMessageFragment, with a row of three
 * tabs above them. Tab taps and page swipes both go through selectTab, which keeps tabIndex and
 * the highlighted tab matched to the current page. setupFragments runs after init() because it
 * uses the views found in initView.
 */
package com.talrotec.mall.ui.me;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.BaseActivity;
import com.talrotec.mall.ui.me.adapter.IncomeFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class IncomeMessageActivity extends BaseActivity {

	private LinearLayout totalTabLayout;
	private LinearLayout incomeTabLayout;
	private LinearLayout outTabLayout;
	private TextView totalTabText;
	private TextView incomeTabText;
	private TextView outTabText;
	private ViewPager viewPager;
	/**
	 * Index of the highlighted tab, from 0 to 2. setupFragments also uses it briefly as a loop
	 * value while building the fragments.
	 */
	public int tabIndex;

	private void setupFragments() {
		List<IncomeMessageFragment> getFragmentList = new ArrayList<IncomeMessageFragment>();
		totalTabLayout.setSelected(true);
		incomeTabLayout.setSelected(false);
		outTabLayout.setSelected(false);
		totalTabText.setTextColor(getResources().getColor(R.color.white));
		incomeTabText.setTextColor(getResources().getColor(R.color.red));
		outTabText.setTextColor(getResources().getColor(R.color.red));
		// Each fragment receives its position, 0, 1 or 2, as the "tab" argument. The fragment
		// sends that value as the type of its requests.
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				tabIndex = 0;
			} else if (i == 1) {
				tabIndex = 1;
			} else if (i == 2) {
				tabIndex = 2;
			}
			IncomeMessageFragment topicMainProductFragment = new IncomeMessageFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("tab", tabIndex);
			topicMainProductFragment.setArguments(bundle); // 绑定数据
			getFragmentList.add(topicMainProductFragment);
		}
		// Resetting to 0 matches tab 0, which was highlighted above, so later selectTab calls
		// compare against the tab actually shown.
		tabIndex = 0;
		viewPager.setAdapter(new IncomeFragmentAdapter(this, getFragmentList));
		// Keeping all three pages offscreen means the pager never tears down and rebuilds a
		// fragment when the user moves between distant tabs.
		viewPager.setOffscreenPageLimit(getFragmentList.size());
	}

	private void selectTab(int index) {
		// A call with the current index does nothing. This matters because a tab tap calls
		// selectTab and then setCurrentItem, whose onPageSelected calls selectTab again with the
		// same index.
		if (tabIndex != index) {
			tabIndex = index;
			// Every tab is first reset to unselected with red text, and then only the chosen tab
			// is selected and turned white. An index outside 0 to 2 leaves no tab highlighted.
			totalTabLayout.setSelected(false);
			outTabLayout.setSelected(false);
			incomeTabLayout.setSelected(false);
			totalTabText.setTextColor(getResources().getColor(R.color.red));
			incomeTabText.setTextColor(getResources().getColor(R.color.red));
			outTabText.setTextColor(getResources().getColor(R.color.red));
			switch (index) {
			case 0:
				totalTabLayout.setSelected(true);
				totalTabText.setTextColor(getResources().getColor(R.color.white));
				break;
			case 1:
				incomeTabLayout.setSelected(true);
				incomeTabText.setTextColor(getResources().getColor(R.color.white));
				break;
			case 2:
				outTabLayout.setSelected(true);
				outTabText.setTextColor(getResources().getColor(R.color.white));
				break;
			}
		}
	}

	@Override
	public void initView() {
		totalTabLayout = (LinearLayout) findViewById(R.id.tab_total_layout);
		incomeTabLayout = (LinearLayout) findViewById(R.id.tab_income_layout);
		outTabLayout = (LinearLayout) findViewById(R.id.tab_out_layout);
		totalTabText = (TextView) findViewById(R.id.tab_total_text);
		incomeTabText = (TextView) findViewById(R.id.tab_income_text);
		outTabText = (TextView) findViewById(R.id.tab_out_text);
		viewPager = (ViewPager) findViewById(R.id.frame);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			selectTab(arg0);

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_total_layout:
			selectTab(0);
			viewPager.setCurrentItem(tabIndex);
			break;
		case R.id.tab_income_layout:
			selectTab(1);
			viewPager.setCurrentItem(tabIndex);
			break;
		case R.id.tab_out_layout:
			selectTab(2);
			viewPager.setCurrentItem(tabIndex);
			viewPager.setCurrentItem(tabIndex);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_message);
		init();
		setTitleContent("我的材宝");
		setTitleBackgroundColor(R.color.title_back);
		mTitle.setTextColor(getResources().getColor(R.color.title));
		mLeftImg.setImageResource(R.drawable.back_coin);
		setupFragments();
	}
}
