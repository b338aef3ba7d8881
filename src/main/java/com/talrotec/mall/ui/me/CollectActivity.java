/*
 * Shows saved shops or saved goods under two radio tabs, swapping the matching fragment into
 * collect_content when a tab is clicked.
 */
package com.talrotec.mall.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.BaseActivity;

/**
 * 我的收藏：tab 0 店铺，1 商品（extra "tab"，默认 0）
 */
public class CollectActivity extends BaseActivity {

	private RadioGroup tabGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		init();
		setTitleContent("我的收藏");
		int tab = getIntent().getIntExtra("tab", 0);
		// Any tab value other than 1 falls back to the shop tab, and the radio check is set to
		// match the fragment shown.
		tabGroup.check(tab == 1 ? R.id.collect_goods_tab : R.id.collect_shop_tab);
		selectTab(tab);
	}

	private void selectTab(int tab) {
		// replace drops the previous fragment and each call builds a new one, so switching tabs
		// reloads that list from its first page.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.collect_content, tab == 1 ? new CollectGoodsFragment() : new CollectShopFragment())
				.commit();
	}

	@Override
	public void initView() {
		tabGroup = (RadioGroup) findViewById(R.id.top_radio_group);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_shop_tab:
			selectTab(0);
			break;
		case R.id.collect_goods_tab:
			selectTab(1);
			break;
		}
	}
}
