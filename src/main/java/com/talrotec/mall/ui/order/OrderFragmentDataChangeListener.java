/*
 * Refreshes OrderFragment's footer whenever its item adapter reports a change. The select-all box
 * shows the big selected drawable only when the adapter reports every item selected, and the
 * normal drawable otherwise.
 */
package com.talrotec.mall.ui.order;

import com.talrotec.mall.R;
import com.talrotec.mall.util.StringUtil;

class OrderFragmentDataChangeListener implements OrderInItemAdapter.IDataChange {
    final OrderFragment fragment;

    OrderFragmentDataChangeListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public void refreshUI(double totalPrice, int selectedCount) {
        if (this.fragment.adapter.checkAllSelect()) {
            this.fragment.selectAllCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_cb_selected_big, 0, 0, 0);
        } else {
            this.fragment.selectAllCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_cb_normal_big, 0, 0, 0);
        }
        // The price passes through StringUtil.d4d before it goes into the formatted resource
        // string, while the selected count is written unchanged.
        this.fragment.totalPriceText.setText(this.fragment.getString(R.string.view_order_total_price, String.valueOf(StringUtil.d4d(totalPrice))));
        this.fragment.selectedCountText.setText(this.fragment.getString(R.string.view_order_select_count, String.valueOf(selectedCount)));
    }
}
