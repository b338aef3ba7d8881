/*
 * Holds the cached address text view for one ChooseAddressAdapter row, along with the adapter that
 * built it.
 */
package com.talrotec.mall.ui.me.adapter;

import android.widget.TextView;

class ChooseAddressHolder{
    TextView addressText;
    final ChooseAddressAdapter adapter;

    ChooseAddressHolder(ChooseAddressAdapter adapter){
        this.adapter = adapter;
    }
}
