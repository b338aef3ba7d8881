/*
 * Click handler tied to one row position that hands the tap to the adapter's listener through
 * getAddress, passing that stored position.
 */
package com.talrotec.mall.ui.order;

import android.view.View;

class ConfirmAddressClickListener implements View.OnClickListener {
    final OrderInConfirmItemAdapter adapter;
    final int position;

    ConfirmAddressClickListener(OrderInConfirmItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.getAddress(position);
    }
}
