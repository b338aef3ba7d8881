/*
 * Builds a two-page pager of order lists with a row of radio-button tabs above it. The tab titles
 * and status codes are parallel arrays: index i gives both the tab label and the status handed to
 * the i-th OrderListFragment. onViewCreated looks up the views, then builds the tabs and pages,
 * and only then attaches the pager and tab listeners, so the listeners are not yet set when the
 * first tab is selected during setup.
 */
package com.talrotec.mall.ui.order;

import android.content.Context;
import android.os.Bundle;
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
import com.talrotec.mall.ui.common.BaseFragment;
import com.talrotec.mall.ui.common.adapter.FragmentListAdapter;
import com.talrotec.mall.ui.common.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderListFragment extends BaseFragment {
	
	/**
	 * Must be no longer than orderStatus, because initTabs reads orderStatus[i] for every index of
	 * this array.
	 */
	public static String[] tabTitle = { "待商家确认", "待我确认" };
	public static String[] orderStatus = { "10", "20" };
	
	ViewPager viewPager;
	
	SyncHorizontalScrollView horizontalScrollView;
	RadioGroup tabRadioGroup;
	ImageView cursor;

	private int tabWidth;
	int selectedIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_list, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		initView(view);
		initTabs();
		initListeners();
	}

	@Override
	public void initView(View mainView) {
		viewPager = (ViewPager) mainView.findViewById(R.id.viewPager);

		horizontalScrollView = (SyncHorizontalScrollView) mainView
				.findViewById(R.id.horizontalScrollView);
		tabRadioGroup = (RadioGroup) mainView
				.findViewById(R.id.order_list_navi_radiogroup);
		cursor = (ImageView) mainView.findViewById(R.id.cursor);
	}
	
	private void initTabs() {
		List<FragmentEntity> list = new ArrayList<FragmentEntity>();

		// 初始化导航tab
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Divides the screen width evenly among the tabs, e.g. 1080 px over two titles gives 540
		// px per tab; the cursor is sized to match.
		tabWidth = dm.widthPixels / tabTitle.length;
		ViewGroup.LayoutParams layoutParams = cursor.getLayoutParams();
		layoutParams.width = tabWidth;
		cursor.setLayoutParams(layoutParams);

		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		tabRadioGroup.removeAllViews();
		RadioButton firstRb = null;
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton rb = (RadioButton) inflater.inflate(
					R.layout.order_list_tab_radiobutton, null);
			// Each button's id is set to its index so that a checked id can be used directly as a
			// page position.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			rb.setLayoutParams(new ViewGroup.LayoutParams(tabWidth,
					ViewGroup.LayoutParams.MATCH_PARENT));

			if (i == 0)
				firstRb = rb;
			tabRadioGroup.addView(rb);

			// 初始化界面数据
			FragmentEntity fragmentEntity = new FragmentEntity();
			fragmentEntity.setFragmentLabel(String.valueOf(i));
			OrderListFragment fragment = new OrderListFragment();
			fragment.initStatus(orderStatus[i]);
			fragmentEntity.setmFragment(fragment);
			list.add(fragmentEntity);
		}
		// Checks the first tab before the check listener is attached in initListeners, so this
		// selection fires no listener callback.
		firstRb.performClick();

		FragmentListAdapter adapter = new FragmentListAdapter(
				getChildFragmentManager(), list);
		viewPager.setAdapter(adapter);
		// Keeps every page alive off-screen, so both order lists stay loaded while the user
		// switches tabs.
		viewPager.setOffscreenPageLimit(list.size());
		viewPager.setCurrentItem(0);
	}

	private void initListeners() {
		viewPager.setOnPageChangeListener(new ConfirmOrderPageListener(this));
		tabRadioGroup
				.setOnCheckedChangeListener(new ConfirmOrderTabCheckListener(
						this));
	}

	@Override
	public void onClick(View view) {
		
	}
	
}
