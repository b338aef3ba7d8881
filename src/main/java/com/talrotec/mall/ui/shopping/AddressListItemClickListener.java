/*
 * Handles taps on address rows in one of two modes, chosen by the "order_list_parent_index" extra
 * of the intent that launched the list.
 */
package com.talrotec.mall.ui.shopping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AddressListItemClickListener implements AdapterView.OnItemClickListener {
    final AddressListActivity activity;

    AddressListItemClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        int parent_index = activity.getIntent().getIntExtra("order_list_parent_index", -1);

        // A non-negative index means the list was opened to pick an address: the tapped item is
        // put on the same intent as "address_info" and returned with RESULT_OK. Without the extra
        // (default -1) the tap opens AddAddressActivity to edit that address.
        if (parent_index >= 0) {
            Intent intent = activity.getIntent();
            intent.putExtra("address_info", activity.adapter.getItem(position));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, AddAddressActivity.class);
            intent.putExtra("address_info", activity.adapter.getItem(position));
            activity.startActivity(intent);
        }

    }
}
