/*
 * Each watcher is bound to one OrderInItemModel, so a merchant's remark field updates only that
 * merchant's entry.
 */
package com.talrotec.mall.ui.order;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrotec.mall.model.OrderInItemModel;

/**
 * 留言输入：输入的内容写回商家条目，提交订单时读取
 */
class OrderInRemarkTextWatcher implements TextWatcher {
	final OrderInConfirmItemAdapter adapter;
	final OrderInItemModel model;

	OrderInRemarkTextWatcher(OrderInConfirmItemAdapter adapter, OrderInItemModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every change, so clearing the field stores an empty string rather than keeping
		// the old remark.
		model.setRemark(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
