/*
 * Sets the content view, runs init and sets the title; initView and onClick are empty because
 * nothing in this activity needs wiring.
 */
package com.talrotec.mall.ui.me;

import android.os.Bundle;
import android.view.View;

import com.talrotec.mall.R;
import com.talrotec.mall.ui.common.BaseActivity;

/**
 * 账单管理：与各商家的账单列表（布局中的 BillListFragment）
 */
public class BillListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_list);
		init();
		setTitleContent("账单管理");
	}

	@Override
	public void initView() {
	}

	@Override
	public void onClick(View v) {
	}
}
