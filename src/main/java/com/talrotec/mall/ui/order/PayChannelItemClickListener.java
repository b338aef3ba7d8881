package com.talrotec.mall.ui.order;

import android.view.View;
import android.widget.AdapterView;

class PayChannelItemClickListener implements AdapterView.OnItemClickListener {
    final PayActivity activity;

    PayChannelItemClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.payAdapter.setChooseIndex(i);
    }
}
