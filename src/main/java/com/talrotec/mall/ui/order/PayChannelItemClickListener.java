/*
 * Marks the tapped row of PayActivity's payment method list as chosen by passing its position to
 * payAdapter.setChooseIndex. No request is sent here.
 */
package com.talrotec.mall.ui.order;

import android.view.View;
import android.widget.AdapterView;

class PayChannelItemClickListener implements AdapterView.OnItemClickListener {
    final PayActivity activity;

    PayChannelItemClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.payAdapter.setChooseIndex(position);
    }
}
